/*
 * Builds the handler for the "Maps.GeoMap" feature each time the resolver asks for one. INSTANCE
 * is a two-argument function that takes the resolver and a parameter holder. It looks up the
 * UrlSubstituter registered under the "LayoutDataLocalStorage" qualifier, creates a coroutine
 * scope and passes both to a new GeoMapFeatureHandler.
 */
package app.geomap;

import app.install.UrlSubstituter;

import app.utils.CallResult;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;

import kotlinx.coroutines.internal.ContextScope;

import kotlin.reflect.KClass;

public final class FeatureFactory extends Lambda implements Function2 {
    public static final FeatureFactory INSTANCE = new FeatureFactory();

    public FeatureFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComponentResolver componentResolverForFeatures = (ComponentResolver) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(componentResolverForFeatures, "$this$bindFeature");
        Intrinsics.checkNotNullParameter(it, "it");
        Object[] objArr = new Object[0];
        KClass kClass = Reflection.getOrCreateKotlinClass(UrlSubstituter.class);
        Object[] argsCopy = Arrays.copyOf(objArr, 0);
        // The lookup passes an empty parameter holder, so the incoming holder `it` is only
        // null-checked and never forwarded.
        UrlSubstituter urlSubstituter = (UrlSubstituter) CallResult.getOrThrow(componentResolverForFeatures.get(kClass, "LayoutDataLocalStorage", new ParametersHolder(argsCopy)));
        ContextScope contextScope = (ContextScope) CallResult.createScope(wl.k0_2.b);
        // Each call yields a fresh handler with its own scope.
        return new GeoMapFeatureHandler(urlSubstituter, contextScope);
    }
}
