/*
 * Builds the Json bound as the "localStorage" singleton, with options from JsonSettings. The
 * resolver and parameters are not read.
 */
package app.install;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import injection.ParametersHolder;
import resolution.ComponentResolver;
import serialization.JsonFactory;

public final class LocalStorageSingletonProvider extends Lambda<Object> implements Function2<ComponentResolver, ParametersHolder, Object> {
    public LocalStorageSingletonProvider() {
        super(2);
    }

    public final Object invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        return JsonFactory.create(JsonSettings.instance);
    }
}
