/*
 * Decodes JSON into ImageCollectionWidgetParameters through a Json instance resolved by
 * ContentArchiveOpener. It then insists that the decoded item list is not empty before returning
 * it. A null element gives MissingParamsException. Decoding failures, resolver errors and an empty
 * item list all leave as DecodeException, so a caller cannot tell these cases apart by type. Apart
 * from the fixed key, the factory keeps no state between calls.
 */
package app.widget;

import app.utils.ContentArchiveOpener;
import app.widget2.WidgetException;

import android.content.Context;

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.lorroren.widgets.initializer.ImageCollectionWidgetParameters;
import com.allevan.lorroren.widgets.ui.WidgetLayout;
import com.allevan.lorroren.widgets.ui.imagecollectionwidget.ImageCollectionWidgetLayout;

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
 * Maps the "LorroRen.Widget.ImageCollection" key to an ImageCollectionWidgetLayout and decodes
 * widget JSON into ImageCollectionWidgetParameters.
 */
public final class ImageCollectionWidgetFactory implements WidgetFactory {
    public static final Companion Companion = new Companion();
    /**
     * The key field copies this reference, so each instance reports the same key object.
     */
    public static final WidgetCollectionConfiguration.Instance.WidgetKey DEFAULT_KEY = new WidgetCollectionConfiguration.Instance.WidgetKey("LorroRen.Widget.ImageCollection", 1);
    public final WidgetCollectionConfiguration.Instance.WidgetKey key = DEFAULT_KEY;
    
    @Override
    public final WidgetLayout<?> createLayout(final Context context) {
        // A new layout is created on each call for the given Context.
        return new ImageCollectionWidgetLayout(context);
    }
    
    @Override
    public final Codec<?> decode(final JsonElement jsonElement) throws WidgetException.MissingParamsException, WidgetException.DecodeException {
        // Outside the try block on purpose: this exception is not caught below, so callers see
        // MissingParamsException instead of DecodeException.
        if (jsonElement == null) {
            throw new WidgetException.MissingParamsException();
        }
        try {
            final Codec.DefaultCompanion companion = Codec.Companion;
            final ComponentResolver resolver = ContentArchiveOpener.getResolver();
            final Object[] parameters = new Object[0];
            final Unit qualifier = Unit.INSTANCE;
            // The Json instance is resolved again on every decode, with no parameters and Unit as
            // qualifier.
            final Json json = (Json) CoroutineUtils.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(Json.class), qualifier, new ParametersHolder(Arrays.copyOf(parameters, 0))));
            Object decoded;
            try {
                decoded = json.decodeFromJsonElement(ContentArchiveOpener.serializer(json.getSerializersModule(), Reflection.typeOf(ImageCollectionWidgetParameters.class)), jsonElement);
            }
            catch (final SerializationException exception) {
                // The log names the class of Codec.Companion with the serializer's message; the
                // rethrow lets the outer catch produce DecodeException.
                final Class<?> companionClass = companion.getClass();
                final String message = exception.getMessage();
                Logger2.log(ContentArchiveOpener.getResolver().getLogger(), "JsonElement decoding of " + companionClass + " went wrong: " + message, null, new Object[0], 6);
                throw exception;
            }
            final ImageCollectionWidgetParameters imageCollectionWidgetParameters = (ImageCollectionWidgetParameters) decoded;
            // Decoding alone accepts an empty item list; this check rejects it afterwards. For
            // example, an element whose items array is [] decodes but is refused here.
            final boolean empty = imageCollectionWidgetParameters.getItems().isEmpty();
            if (!empty) {
                // Returned without a cast, which holds only because
                // ImageCollectionWidgetParameters is itself a Codec type.
                return imageCollectionWidgetParameters;
            }
            final StringBuilder sb = new StringBuilder();
            sb.append("Failed requirement.");
            // Caught by the catch below, so the "Failed requirement." message never reaches the
            // caller; only DecodeException does.
            throw new IllegalArgumentException(sb.toString().toString());
        }
        catch (final Throwable t) {
            // Every Throwable, including the empty-list rejection, becomes DecodeException built
            // from the input element alone.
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
