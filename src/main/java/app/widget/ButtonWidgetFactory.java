/*
 * Decoding resolves a Json instance through CoroutineUtils on every call. It looks up the
 * serializer for ButtonWidgetParameters in that instance's own serializers module and returns the
 * decoded value as a Codec. A null element yields MissingParamsException. Every other failure,
 * whether from resolution, decoding or the cast, surfaces as DecodeException. The factory holds no
 * mutable state, so one instance can serve any number of calls.
 */
package app.widget;

import app.widget2.WidgetException;

import android.content.Context;

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.lorroren.widgets.initializer.ButtonWidgetParameters;
import com.allevan.lorroren.widgets.ui.WidgetLayout;
import com.allevan.lorroren.widgets.ui.buttonwidget.ButtonWidgetLayout;

import injection.ParametersHolder;
import kotlinx.serialization.SerializationException;
import resolution.ComponentResolver;
import logging.Logger2;
import fj.Reflection;
import kotlinx.serialization.json.Json;
import geomap.CoroutineUtils;
import serialization.codec.Codec;

import java.util.Arrays;

import kotlinx.serialization.json.JsonElement;

import kotlin.Unit;

/**
 * Maps the "LorroRen.Widget.Button" key to a ButtonWidgetLayout and decodes widget JSON into
 * ButtonWidgetParameters.
 */
public final class ButtonWidgetFactory implements WidgetFactory {
    public static final Companion Companion = new Companion();
    /**
     * Shared by every instance: the key field copies this reference, so getKey returns the same
     * object from each factory.
     */
    public static final WidgetCollectionConfiguration.Instance.WidgetKey DEFAULT_KEY = new WidgetCollectionConfiguration.Instance.WidgetKey("LorroRen.Widget.Button", 1);
    public final WidgetCollectionConfiguration.Instance.WidgetKey key = DEFAULT_KEY;
    
    @Override
    public final WidgetLayout<?> createLayout(final Context context) {
        // No layout is cached; each call builds a new one for the given Context.
        return new ButtonWidgetLayout(context);
    }
    
    @Override
    public final Codec<?> decode(final JsonElement jsonElement) throws WidgetException.MissingParamsException, WidgetException.DecodeException {
        // Checked before the try block, so a missing element keeps its own exception type instead
        // of being caught and turned into DecodeException.
        if (jsonElement == null) {
            throw new WidgetException.MissingParamsException();
        }
        try {
            final Codec.DefaultCompanion companion = Codec.Companion;
            final ComponentResolver resolver = CoroutineUtils.getResolver();
            final Object[] parameters = new Object[0];
            final Unit qualifier = Unit.INSTANCE;
            // The resolver is asked for Json with no parameters and Unit as qualifier, so
            // whichever Json it holds decides how the fields are read.
            final Json json = (Json) CoroutineUtils.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(Json.class), qualifier, new ParametersHolder(Arrays.copyOf(parameters, 0))));
            Object decoded;
            try {
                decoded = json.decodeFromJsonElement(CoroutineUtils.serializer(json.getSerializersModule(), Reflection.typeOf(ButtonWidgetParameters.class)), jsonElement);
            }
            catch (final SerializationException exception) {
                // The log line names the class of Codec.Companion, not the parameters type,
                // followed by the serializer's message; the exception is then rethrown to the
                // outer catch.
                final Class<?> companionClass = companion.getClass();
                final String message = exception.getMessage();
                Logger2.log(CoroutineUtils.getResolver().getLogger(), "JsonElement decoding of " + companionClass + " went wrong: " + message, null, new Object[0], 6);
                throw exception;
            }
            // The cast needs ButtonWidgetParameters to be a Codec; a failed cast is caught below
            // like any other error.
            return (Codec<?>) decoded;
        }
        catch (final Throwable t) {
            // Every Throwable, including the rethrown SerializationException, is replaced by
            // DecodeException built from the input element alone, so the original exception is not
            // passed on.
            throw new WidgetException.DecodeException(jsonElement);
        }
    }
    
    @Override
    public final WidgetCollectionConfiguration.Instance.WidgetKey getKey() {
        return this.key;
    }
    
    public static final class Companion
    {
    }
}
