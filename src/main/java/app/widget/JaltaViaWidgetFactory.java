/*
 * decode resolves a Json instance through ContentArchiveOpener, decodes the element with the
 * serializer for JaltaViaWidgetParameters and returns the value as a Codec without extra checks. A
 * null element raises MissingParamsException. Every later failure is converted to DecodeException.
 * createLayout returns a new JaltaViaWidgetLayout per Context, and getKey returns the shared key.
 */
package app.widget;

import app.utils.ContentArchiveOpener;
import app.widget2.WidgetException;

import android.content.Context;

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.lorroren.widgets.initializer.JaltaViaWidgetParameters;
import com.allevan.lorroren.widgets.ui.WidgetLayout;
import com.allevan.lorroren.widgets.ui.linkscollectionwidget.JaltaViaWidgetLayout;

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
 * Maps the "LorroRen.Widget.JaltaVia" key to a JaltaViaWidgetLayout and decodes
 * widget JSON into JaltaViaWidgetParameters.
 */
public final class JaltaViaWidgetFactory implements WidgetFactory {
    public static final Companion Companion = new Companion();
    /**
     * Every instance shares this key object through the key field below.
     */
    public static final WidgetCollectionConfiguration.Instance.WidgetKey DEFAULT_KEY = new WidgetCollectionConfiguration.Instance.WidgetKey("LorroRen.Widget.JaltaVia", 1);
    public final WidgetCollectionConfiguration.Instance.WidgetKey key = DEFAULT_KEY;
    
    @Override
    public final WidgetLayout<?> createLayout(final Context context) {
        // No caching: each call returns a new layout for the given Context.
        return new JaltaViaWidgetLayout(context);
    }
    
    @Override
    public final Codec<?> decode(final JsonElement jsonElement) throws WidgetException.MissingParamsException, WidgetException.DecodeException {
        // Checked ahead of the try block so the catch below does not turn a missing element into
        // DecodeException.
        if (jsonElement == null) {
            throw new WidgetException.MissingParamsException();
        }
        try {
            final Codec.DefaultCompanion companion = Codec.Companion;
            final ComponentResolver resolver = ContentArchiveOpener.getResolver();
            final Object[] parameters = new Object[0];
            final Unit qualifier = Unit.INSTANCE;
            // Resolved again on every decode, with an empty parameter list and Unit as qualifier.
            final Json json = (Json) CoroutineUtils.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(Json.class), qualifier, new ParametersHolder(Arrays.copyOf(parameters, 0))));
            Object decoded;
            try {
                decoded = json.decodeFromJsonElement(ContentArchiveOpener.serializer(json.getSerializersModule(), Reflection.typeOf(JaltaViaWidgetParameters.class)), jsonElement);
            }
            catch (final SerializationException exception) {
                // Logs the class of Codec.Companion and the serializer's message, then rethrows so
                // the outer catch can wrap the failure.
                final Class<?> companionClass = companion.getClass();
                final String message = exception.getMessage();
                Logger2.log(ContentArchiveOpener.getResolver().getLogger(), "JsonElement decoding of " + companionClass + " went wrong: " + message, null, new Object[0], 6);
                throw exception;
            }
            // The cast holds only if JaltaViaWidgetParameters is a Codec; a ClassCastException is
            // caught below.
            return (Codec<?>) decoded;
        }
        catch (final Throwable t) {
            // Every Throwable ends as DecodeException built from the input element alone; the
            // original exception is not handed on.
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
