/*
 * Container factory for LocationConfigurationHolder: it requires a non-null resolver and parameter
 * holder but uses neither, and returns a new holder. LocationModule binds it as the SINGLETON for
 * that type.
 */
package app.location;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import injection.ParametersHolder;

import resolution.ComponentResolver;

public final class ConfigurationBinder extends Lambda implements Function2 {

    public ConfigurationBinder() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((ComponentResolver) obj, "$this$null");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        return new LocationConfigurationHolder();
    }
}
