/*
 * Supplies title-and-subtitle widgets. getKey reports the shared TITLE_SUBTITLE_KEY constant, and
 * createLayout returns a new TitleSubtitleWidgetLayout bound to the given context. decode maps
 * JSON parameters to TitleSubtitleWidgetParameters using the Json instance taken from the
 * component resolver, following the same steps as the text widget factory.
 */
package app.widget;

import android.content.Context;

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.lorroren.widgets.initializer.TitleSubtitleWidgetParameters;
import com.allevan.lorroren.widgets.ui.WidgetLayout;
import com.allevan.lorroren.widgets.ui.titlesubtitlewidget.TitleSubtitleWidgetLayout;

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
 * Provides a [WidgetFactory] for Title Subtitle widgets and their [TitleSubtitleWidgetParameters]
 */
public final class TitleSubtitleWidgetFactory implements WidgetFactory {
    public static final Companion Companion = new Companion();
    public static final WidgetCollectionConfiguration.Instance.WidgetKey TITLE_SUBTITLE_KEY = new WidgetCollectionConfiguration.Instance.WidgetKey("LorroRen.Widget.TitleSubtitle",
            1);
    /**
     * Points at the static constant, so all instances share one key object.
     */
    public final WidgetCollectionConfiguration.Instance.WidgetKey key = TitleSubtitleWidgetFactory.TITLE_SUBTITLE_KEY;

    @Override
    public final WidgetLayout<?> createLayout(Context context) {
        return new TitleSubtitleWidgetLayout(context);
    }

    @Override
    public final Codec<?> decode(JsonElement parameters) throws WidgetException.MissingParamsException, WidgetException.DecodeException {
        // Absent parameters raise MissingParamsException before any lookup or decoding happens.
        if (parameters == null) {
            throw new WidgetException.MissingParamsException();
        }
        try {
            Codec.DefaultCompanion codecCompanion = Codec.Companion;
            ComponentResolver resolver = CoroutineUtils.getComponentResolver();
            Object[] noParams = new Object[0];
            Unit qualifier = Unit.INSTANCE;
            // The Json instance is looked up anew on each call, with an empty parameter holder.
            Json json = (Json) CallResult.unwrap(resolver.getInstance(Reflection.getOrCreateKotlinClass(Json.class), qualifier, new ParametersHolder(Arrays.copyOf(noParams, 0))));
            Object decoded;
            try {
                // Uses the serializer for TitleSubtitleWidgetParameters found in that Json's
                // serializers module.
                decoded = json.decodeFromJsonElement(CoroutineUtils.serializer(json.getSerializersModule(), Reflection.typeOf(TitleSubtitleWidgetParameters.class)), parameters);
            } catch (SerializationException exception) {
                Logger2 logger = CoroutineUtils.getComponentResolver().getLogger();
                Class companionClass = codecCompanion.getClass();
                String message = exception.getMessage();
                // The message names the Codec companion's class, not the parameters type. After
                // logging, the exception is rethrown into the outer catch.
                Logger2.log(logger, "JsonElement decoding of " + companionClass + " went wrong: " + message, null, new Object[0], 6);
                throw exception;
            }
            return (Codec) decoded;
        } catch (Throwable throwable) {
            // Every throwable from the try block is replaced by a DecodeException built from the
            // input parameters. The caught throwable itself is not handed to it.
            throw new WidgetException.DecodeException(parameters);
        }
    }

    @Override
    public final WidgetCollectionConfiguration.Instance.WidgetKey getKey() {
        return key;
    }

    public static final class Companion {}
}
