/*
 * Function0 singleton whose invoke builds a new EventParameter named item_name on each call;
 * ITEM_NAME wraps it.
 */
package analytics.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemNameInitializer extends Lambda implements Function0 {
    public static final ItemNameInitializer INSTANCE = new ItemNameInitializer();

    public ItemNameInitializer() {
        super(0);
    }

    @Override
    public final EventParameter invoke() {
        return new EventParameter("item_name");
    }
}
