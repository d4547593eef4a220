/*
 * Supplies the factory that the assets module binds as the singleton source of
 * AssetsConfigurationHolder. Given a resolver and parameters, it checks that both are non-null and
 * builds a fresh holder without resolving anything.
 */
package app.assets2;

import assetrecipe.AssetsConfigurationHolder;

import injection.ParametersHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import resolution.ComponentResolver;

public final class AssetsManagerFactory extends Lambda<AssetsConfigurationHolder> implements Function2<ComponentResolver, ParametersHolder, AssetsConfigurationHolder> {
    /**
     * AssetsModule passes this shared instance rather than constructing a new factory.
     */
    public static final AssetsManagerFactory INSTANCE = new AssetsManagerFactory();

    public AssetsManagerFactory() {
        super(2);
    }

    @Override
    public final AssetsConfigurationHolder invoke(ComponentResolver $this$bindSingleton, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$bindSingleton, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AssetsConfigurationHolder();
    }
}
