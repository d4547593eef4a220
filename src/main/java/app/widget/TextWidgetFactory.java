/*
 * Supplies text widgets to the widget system. getKey reports the constant TEXT_KEY, and
 * createLayout returns a new TextWidgetLayout for the given context. decode turns JSON parameters
 * into TextWidgetParameters through the Json instance from the component resolver.
 */
package app.widget;

import android.content.Context;

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.lorroren.widgets.initializer.TextWidgetParameters;
import com.allevan.lorroren.widgets.ui.WidgetLayout;
import com.allevan.lorroren.widgets.ui.textwidget.TextWidgetLayout;

import kotlin.jvm.internal.Reflection;

import java.util.Arrays;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

import kotlin.Unit;

import geomap.CoroutineUtils;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import logging.Logger2;
import logging.Logger2;
import app.utils.CallResult;
import app.widget2.WidgetException;
import serialization.codec.Codec;

/**
 * Provides a [WidgetFactory] for Text widgets and their [TextWidgetParameters]
 */
public final class TextWidgetFactory implements WidgetFactory {
    public static final Companion Companion = new Companion();
    public static final WidgetCollectionConfiguration.Instance.WidgetKey TEXT_KEY = new WidgetCollectionConfiguration.Instance.WidgetKey("LorroRen.Widget.Text",
            1);
    /**
     * Points at TEXT_KEY itself, so every instance reports one shared key object.
     */
    public final WidgetCollectionConfiguration.Instance.WidgetKey key = TextWidgetFactory.TEXT_KEY;

    @Override
    public final WidgetLayout<?> createLayout(Context context) {
        return new TextWidgetLayout(context);
    }

    @Override
    public final Codec<?> decode(JsonElement parameters) throws WidgetException.MissingParamsException, WidgetException.DecodeException {
        // A null element is reported as missing rather than as a decode failure.
        if (parameters == null) {
            throw new WidgetException.MissingParamsException();
        }
        try {
            Codec.DefaultCompanion codecCompanion = Codec.Companion;
            ComponentResolver resolver = CoroutineUtils.getComponentResolver();
            Object[] noParams = new Object[0];
            Unit qualifier = Unit.INSTANCE;
            // Json is resolved from the component resolver on every decode call.
            Json json = (Json) CallResult.unwrap(resolver.getInstance(Reflection.getOrCreateKotlinClass(Json.class), qualifier, new ParametersHolder(Arrays.copyOf(noParams, 0))));
            Object decoded;
            try {
                decoded = json.decodeFromJsonElement(CoroutineUtils.serializer(json.getSerializersModule(), Reflection.typeOf(TextWidgetParameters.class)), parameters);
            } catch (SerializationException exception) {
                Logger2 logger = CoroutineUtils.getComponentResolver().getLogger();
                Class companionClass = codecCompanion.getClass();
                String message = exception.getMessage();
                // Logs the serializer's message with a level argument of 6 and rethrows, which
                // lands in the outer catch below.
                Logger2.log(logger, "JsonElement decoding of " + companionClass + " went wrong: " + message, null, new Object[0], 6);
                throw exception;
            }
            // The decoded TextWidgetParameters is cast to Codec for the return type.
            return (Codec) decoded;
        } catch (Throwable throwable) {
            // Any failure inside the try, including resolver errors and the rethrown
            // SerializationException, becomes a DecodeException built from the original
            // parameters. The caught throwable is not passed to it.
            throw new WidgetException.DecodeException(parameters);
        }
    }

    @Override
    public final WidgetCollectionConfiguration.Instance.WidgetKey getKey() {
        return key;
    }

    public static final class Companion {}
}
