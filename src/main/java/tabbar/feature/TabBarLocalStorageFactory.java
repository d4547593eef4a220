/*
 * Builds TabBarFeature for the dependency system. It resolves a UrlSubstituter bound under the
 * "LayoutDataLocalStorage" qualifier and passes it to the feature constructor.
 * TabBarFeatureRegistrar registers the shared instance under TabBarFeature.KEY.
 */
package tabbar.feature;

import app.install.UrlSubstituter;
import app.utils.CallResult;

import injection.ParametersHolder;
import resolution.ComponentResolver;

import fj.y_2;

import java.util.Arrays;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KClass;

public final class TabBarLocalStorageFactory extends Lambda implements Function2 {
    public static final TabBarLocalStorageFactory INSTANCE = new TabBarLocalStorageFactory();

    public TabBarLocalStorageFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object resolverArg, Object paramsArg) {
        ComponentResolver resolver = (ComponentResolver) resolverArg;
        ParametersHolder parameters = (ParametersHolder) paramsArg;
        // The parameters are only null-checked. The lookup uses an empty ParametersHolder, so
        // which substituter is returned depends solely on the qualifier.
        Intrinsics.checkNotNullParameter(resolver, "$this$bindFeature");
        Intrinsics.checkNotNullParameter(parameters, "it");
        Object[] noArgs = new Object[0];
        KClass kClass = y_2.a(UrlSubstituter.class);
        Object[] argsCopy = Arrays.copyOf(noArgs, 0);
        UrlSubstituter localStorage = (UrlSubstituter) CallResult.unwrap(resolver.get(kClass, "LayoutDataLocalStorage", new ParametersHolder(argsCopy)));
        return new TabBarFeature(localStorage);
    }
}
