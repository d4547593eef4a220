/*
 * Provider lambda that builds a FilterStateManager from two positional resolution parameters. The
 * first is taken as the current FilteringHandler.Mode and the second as the map from mode to
 * FilteringInfo. FilteringModule registers it for FilteringHandler.
 */
package app.filtering2;

import com.allevan.lorroren.filtering.FilteringHandler;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import injection.ParametersHolder;

import resolution.ComponentResolver;

public final class FilteringHandlerFactory extends Lambda implements Function2 {
    public static final FilteringHandlerFactory INSTANCE = new FilteringHandlerFactory();

    public FilteringHandlerFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object resolverArg, Object paramsArg) {
        ComponentResolver resolver = (ComponentResolver) resolverArg;
        ParametersHolder params = (ParametersHolder) paramsArg;
        Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(params, "params");
        Object[] values;
        // Callers must pass both values in this order. Fewer than two values throws
        // ArrayIndexOutOfBoundsException, and a first value that is not a Mode throws
        // ClassCastException.
        return new FilterStateManager((FilteringHandler.Mode) (values = params.values)[0], (Map) values[1]);
    }
}
