package app.widget;

import android.content.Context;

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.lorroren.widgets.ui.WidgetLayout;

import kotlinx.serialization.json.JsonElement;

import app.widget2.WidgetException;
import serialization.codec.Codec;

/**
 * Provides a contract for creating [WidgetLayout] and decoding parameters from a [JsonElement].
 */
public interface WidgetFactory {

    /**
     * Creates a [WidgetLayout] for the [key] of this [WidgetFactory] using the provided
     * [context].
     *
     * @param context The [Context] to be used by the [WidgetLayout]
     *
     * @return A [WidgetLayout] for the [key] of this [WidgetFactory]
     */
    WidgetLayout<?> createLayout(Context context);

    /**
     * Decodes a [JsonElement] to a [Codec] instance.
     *
     * @param parameters A [JsonElement] to decode
     *
     * @return A [Codec] for the parameters
     */
    Codec<?> decode(JsonElement parameters) throws WidgetException.MissingParamsException, WidgetException.DecodeException;

    /**
     * The [WidgetCollectionConfiguration.Instance.WidgetKey] that this [WidgetFactory] instance
     * provides parameters and a [WidgetLayout] for.
     *
     * @return The [WidgetCollectionConfiguration.Instance.WidgetKey]
     */
    WidgetCollectionConfiguration.Instance.WidgetKey getKey();
}
