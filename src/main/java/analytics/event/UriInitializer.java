/*
 * Function0 singleton whose invoke builds a new EventParameter named uri on each call; only the
 * static k that is discarded uses it.
 */
package analytics.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UriInitializer extends Lambda implements Function0 {
    public static final UriInitializer INSTANCE = new UriInitializer();

    public UriInitializer() {
        super(0);
    }

    @Override
    public final EventParameter invoke() {
        return new EventParameter("uri");
    }
}
