/*
 * Function0 singleton whose invoke builds a new EventParameter named item_category on each call;
 * ITEM_CATEGORY wraps it.
 */
package analytics.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemCategoryInitializer extends Lambda implements Function0 {
    public static final ItemCategoryInitializer INSTANCE = new ItemCategoryInitializer();

    public ItemCategoryInitializer() {
        super(0);
    }

    @Override
    public final EventParameter invoke() {
        return new EventParameter("item_category");
    }
}
