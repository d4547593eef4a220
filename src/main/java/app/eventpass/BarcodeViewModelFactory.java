/*
 * Provider lambda that builds a new EventPassViewModel each time it is invoked with a resolver and
 * a parameter holder. It checks that both arguments are non-null. It then takes its UrlSubstituter
 * from the global resolver, using a Unit qualifier and empty parameters, and unwraps the call
 * result.
 */
package app.eventpass;

import injection.ParametersHolder;

import kotlin.jvm.functions.Function2;

import geomap.CoroutineUtils;

import app.install.UrlSubstituter;

import kotlin.Unit;

import resolution.ComponentResolver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.utils.CallResult;

public final class BarcodeViewModelFactory extends Lambda implements Function2 {
    public BarcodeViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object resolver, Object parameters) {
        ComponentResolver componentResolver = (ComponentResolver) resolver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(params, "params");
        return new EventPassViewModel((UrlSubstituter) CallResult.unwrap(CoroutineUtils.globalResolver().resolve(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))));
    }
}
