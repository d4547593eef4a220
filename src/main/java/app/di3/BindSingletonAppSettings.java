/*
 * Factory bound as the Json singleton in CoreModuleAssembly. It builds the Json instance with
 * JsonFactory from DefaultSettings, and the Resolve setting functions fetch it with the same Unit
 * argument to decode stored text.
 */
package app.di3;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import kotlin.jvm.functions.Function2;
import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import config.DefaultSettings;
import kotlinx.serialization.json.Json;
import serialization.JsonFactory;

public final class BindSingletonAppSettings extends Lambda implements Function2 {
    public static final BindSingletonAppSettings INSTANCE = new BindSingletonAppSettings();

    public BindSingletonAppSettings() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        ComponentResolver $this$bindSingleton = (ComponentResolver) scope;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$bindSingleton, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(it, "it");
        Json.Default.getClass();
        // Only DefaultSettings.INSTANCE shapes the result; the resolver and parameters are unused.
        return JsonFactory.create(DefaultSettings.INSTANCE);
    }
}
