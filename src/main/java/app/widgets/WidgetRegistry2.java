package app.widgets;

import android.content.Context;

import app.widget2.WidgetException;

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.lorroren.widgets.ui.WidgetLayout;

import serialization.codec.Codec;

import java.util.ArrayList;

/**
 * Contract for widget factory lookups: list the factory keys, build a layout for a key, or decode
 * a widget from stored info. Only the decode path declares its checked failures.
 */
public interface WidgetRegistry2 {
    ArrayList getWidgetKeys();

    WidgetLayout<?> createWidget(WidgetCollectionConfiguration.Instance.WidgetKey key, Context context);

    Codec<?> createWidgetFromInfo(WidgetCollectionConfiguration.Instance.WidgetInfo info) throws WidgetNotFoundException, WidgetException.MissingParamsException, WidgetException.DecodeException;
}
