/*
 * Function0 singleton whose invoke builds a new EventParameter named item_id on each call; ITEM_ID
 * wraps it.
 */
package analytics.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemIdInitializer extends Lambda implements Function0 {
    public static final ItemIdInitializer INSTANCE = new ItemIdInitializer();

    public ItemIdInitializer() {
        super(0);
    }

    @Override
    public final EventParameter invoke() {
        return new EventParameter("item_id");
    }
}
