/*
 * Supplies the analytics parameter for the current tab. TabBarKeys hands the shared instance to
 * its holder, and each invocation creates a new EventParameter with the same fixed name.
 */
package tabbar.state;

import analytics.event.EventParameter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrentTabKeyFactory extends Lambda implements Function0 {
    public static final CurrentTabKeyFactory INSTANCE = new CurrentTabKeyFactory();

    public CurrentTabKeyFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new EventParameter("LorroRen_TabBar_currentTab ");
    }
}
