/*
 * Turns an optional JSON parameter element into an onboarding page fragment. createLayout rejects
 * absent parameters, asks the subclass to decode them into its codec type, and then asks it to
 * build the page. Decoding failures reported as SerializationException are rethrown as a layout
 * error that carries the offending element.
 */
package onboarding.feature;

import app.utils.MessageUtils;

import kotlinx.serialization.SerializationException;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.JsonElement;

import onboarding.OnboardingPageFragment;

import serialization.codec.Codec;

public abstract class BaseLayoutFactory<T extends Codec<T>> implements LayoutFactory {

    /**
     * Extends Throwable directly, so both subclasses are checked exceptions that callers must
     * declare or catch.
     */
    public static abstract class LayoutException extends Throwable {

        public static final class DecodingException extends LayoutException {

            public final JsonElement element;

            public DecodingException(JsonElement jsonElement) {
                this.element = jsonElement;
            }

            @Override // java.lang.Throwable
            public final String getMessage() {
                // The message prefix is the simple name of the parent class, giving
                // "[LayoutException] Decoding parameters failed : " followed by the element.
                Class superclass = DecodingException.class.getSuperclass();
                return "[" + (superclass != null ? superclass.getSimpleName() : null) + "] Decoding parameters failed : " + this.element + ".";
            }
        }

        public static final class MissingParamsException extends LayoutException {
            @Override // java.lang.Throwable
            public final String getMessage() {
                Class superclass = MissingParamsException.class.getSuperclass();
                return MessageUtils.concat("[", superclass != null ? superclass.getSimpleName() : null, "] Couldn't retrieve Layout, parameters were required but not provided.");
            }
        }
    }

    public abstract OnboardingPageFragment<T> buildLayout(T params, String pageId) throws NoSuchMethodException;

    public abstract T decodeParams(JsonElement jsonElement);

    @Override // onboarding.feature.LayoutFactory
    public final OnboardingPageFragment createLayout(String pageId, JsonElement params) throws NoSuchMethodException, LayoutException.DecodingException, LayoutException.MissingParamsException {
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        // A null element means no parameters were supplied, and this check runs before any
        // decoding.
        if (params == null) {
            throw new LayoutException.MissingParamsException();
        }
        try {
            return buildLayout(decodeParams(params), pageId);
        } catch (SerializationException e) {
            throw new LayoutException.DecodingException(params);
        }
    }
}
