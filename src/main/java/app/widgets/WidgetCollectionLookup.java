/*
 * Finds a widget collection instance by key in the configuration currently held by the adapter's
 * source.
 */
package app.widgets;

import app.injection.WidgetCollectionConfigAdapter;

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class WidgetCollectionLookup {
    public final WidgetCollectionConfigAdapter holder;


    public WidgetCollectionLookup(WidgetCollectionConfigAdapter holder) {
        this.holder = holder;
    }


    public final WidgetCollectionConfiguration.Instance findInstance(String widgetCollectionKey) {
        Intrinsics.checkNotNullParameter(widgetCollectionKey, "widgetCollectionKey");
        // Returns null when the source holds no configuration, when the configuration has no
        // instances map, or when the key is absent.
        Object soft = holder.source.get();
        if (soft != null) {
            Map<String, WidgetCollectionConfiguration.Instance> instances = ((WidgetCollectionConfiguration) soft).instances;
            if (instances != null) {
                return (WidgetCollectionConfiguration.Instance) instances.get(widgetCollectionKey);
            }
        }
        return null;
    }
}
