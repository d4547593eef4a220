/*
 * Exposes the item id, item name and item category event parameters as extension functions on the
 * EventParameter companion. Each is backed by a static k built around the matching initializer
 * singleton.
 */
package analytics.event;

import fj.Intrinsics;
import ti.k;

public final class EventParameterKt {
    public static final k ITEM_CATEGORY = new k<>(ItemCategoryInitializer.INSTANCE);
    public static final k ITEM_ID = new k<>(ItemIdInitializer.INSTANCE);
    public static final k ITEM_NAME = new k<>(ItemNameInitializer.INSTANCE);

    static {
        // the uri parameter's lazy value is created but not kept
        new k<>(UriInitializer.INSTANCE);
    }

    /**
     * The companion receiver is only null-checked. The result is ITEM_ID's value cast to
     * EventParameter, so a value of another type would throw ClassCastException.
     */
    public static final EventParameter itemId(EventParameter.EventParameterCompanion eventParameterCompanion) {
        Intrinsics.checkNotNullParameter(eventParameterCompanion, "<this>");
        return (EventParameter) ITEM_ID.getValue();
    }

    public static final EventParameter itemName(EventParameter.EventParameterCompanion eventParameterCompanion) {
        Intrinsics.checkNotNullParameter(eventParameterCompanion, "<this>");
        return (EventParameter) ITEM_NAME.getValue();
    }

    public static final EventParameter itemCategory(EventParameter.EventParameterCompanion eventParameterCompanion) {
        Intrinsics.checkNotNullParameter(eventParameterCompanion, "<this>");
        return (EventParameter) ITEM_CATEGORY.getValue();
    }
}
