/*
 * decode turns a JSON element into ImageWithLabelWidgetParameters using a Json instance resolved
 * through ContentArchiveOpener on each call. The decoded value is returned as a Codec without
 * validating its content. A null element gives MissingParamsException. Failures in resolution,
 * decoding or the cast all become DecodeException. The key and layout methods are independent of
 * decoding and keep no state.
 */
package app.widget;

import app.utils.ContentArchiveOpener;
import app.widget2.WidgetException;

import android.content.Context;

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.lorroren.widgets.initializer.ImageWithLabelWidgetParameters;
import com.allevan.lorroren.widgets.ui.WidgetLayout;
import com.allevan.lorroren.widgets.ui.imagewithlabelwidget.ImageWithLabelWidgetLayout;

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
 * Maps the "LorroRen.Widget.ImageWithLabel" key to an ImageWithLabelWidgetLayout and decodes
 * widget JSON into ImageWithLabelWidgetParameters.
 */
public final class ImageWithLabelWidgetFactory implements WidgetFactory {
    public static final Companion Companion = new Companion();
    /**
     * The instance key field copies this reference, so getKey yields the same object from every
     * factory.
     */
    public static final WidgetCollectionConfiguration.Instance.WidgetKey DEFAULT_KEY = new WidgetCollectionConfiguration.Instance.WidgetKey("LorroRen.Widget.ImageWithLabel", 1);
    public final WidgetCollectionConfiguration.Instance.WidgetKey key = DEFAULT_KEY;
    
    @Override
    public final WidgetLayout<?> createLayout(final Context context) {
        // A new ImageWithLabelWidgetLayout is built per call for the given Context.
        return new ImageWithLabelWidgetLayout(context);
    }
    
    @Override
    public final Codec<?> decode(final JsonElement jsonElement) throws WidgetException.MissingParamsException, WidgetException.DecodeException {
        // Sits outside the try, so a missing element is not caught and converted; it leaves as
        // MissingParamsException.
        if (jsonElement == null) {
            throw new WidgetException.MissingParamsException();
        }
        try {
            final Codec.DefaultCompanion companion = Codec.Companion;
            final ComponentResolver resolver = ContentArchiveOpener.getResolver();
            final Object[] parameters = new Object[0];
            final Unit qualifier = Unit.INSTANCE;
            // Json is looked up with no parameters and Unit as qualifier; the serializer below
            // comes from its serializers module.
            final Json json = (Json) CoroutineUtils.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(Json.class), qualifier, new ParametersHolder(Arrays.copyOf(parameters, 0))));
            Object decoded;
            try {
                decoded = json.decodeFromJsonElement(ContentArchiveOpener.serializer(json.getSerializersModule(), Reflection.typeOf(ImageWithLabelWidgetParameters.class)), jsonElement);
            }
            catch (final SerializationException exception) {
                // The failure is logged with the class of Codec.Companion and the serializer's
                // message, then rethrown for the outer catch to convert.
                final Class<?> companionClass = companion.getClass();
                final String message = exception.getMessage();
                Logger2.log(ContentArchiveOpener.getResolver().getLogger(), "JsonElement decoding of " + companionClass + " went wrong: " + message, null, new Object[0], 6);
                throw exception;
            }
            // Relies on ImageWithLabelWidgetParameters being a Codec; if the cast fails, the catch
            // below turns it into DecodeException.
            return (Codec<?>) decoded;
        }
        catch (final Throwable t) {
            // Any Throwable here, the rethrown SerializationException included, becomes
            // DecodeException carrying only the input element.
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
