/*
 * Builds a SearchViewModel from the first value in the parameter holder, as the two-argument
 * function that SearchModule wraps in a ProviderLambda. The resolver is only null-checked.
 */
package search;

import injection.ParametersHolder;

import app.search2.SearchViewModel;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SearchViewModelFactory extends Lambda implements Function2 {
    public static final SearchViewModelFactory instance = new SearchViewModelFactory();

    public SearchViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object resolverArg, Object paramsArg) {
        Intrinsics.checkNotNullParameter((ComponentResolver)resolverArg, "$this$bindViewModel");

        ParametersHolder parametersHolder = (ParametersHolder)paramsArg;
        Intrinsics.checkNotNullParameter(parametersHolder, "params");


        // An empty values array throws ArrayIndexOutOfBoundsException, and a first value that is
        // not a List throws ClassCastException.
        return  new SearchViewModel((List) parametersHolder.values[0]);
    }
}
