/*
 * Creates a new SearchFeature each time it is called with a resolver and a parameter holder; both
 * arguments are only null-checked. SearchModule registers it for searchKey.
 */
package search;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchViewModelCreator extends Lambda implements Function2 {
    public SearchViewModelCreator() {
        super(2);
    }

    @Override
    public final Object invoke(Object resolverArg, Object paramsArg) {
        ComponentResolver resolver = (ComponentResolver) resolverArg;
        ParametersHolder params = (ParametersHolder) paramsArg;
        Intrinsics.checkNotNullParameter(resolver, "$this$null");
        Intrinsics.checkNotNullParameter(params, "it");
        return new SearchFeature();
    }
}
