/*
 * Registers the local storage bindings. The two backends are singletons: the unnamed one uses
 * encrypted preferences and "LayoutDataLocalStorageContainer" uses DataStore preferences. Two
 * UrlSubstituter providers pair each backend with a namespace, and the "localStorage" Json
 * singleton sets the parsing options. A condition provider uses the unnamed UrlSubstituter.
 */
package app.install;

import binding.ComponentKind;
import com.allevan.core.conditions.ConditionInfo;
import com.allevan.core.localstorage.LocalStorageQueryCondition;
import conditions.Condition;
import conditions.ProviderLambda;
import kotlinx.serialization.json.Json;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import app.di3.ModuleAssembly;
import binding.ComponentRegistrar;
import resolution.ComponentResolver;

public final class LocalStorageModule implements ModuleAssembly {
    public static final LocalStorageModuleCompanion Companion = new LocalStorageModuleCompanion();

    public static final class LocalStorageModuleCompanion {
    }

    @Override // app.di3.ModuleAssembly
    public void register(ComponentRegistrar componentRegistrar) {
        // Bound under LocalStorageQueryCondition.conditionKey rather than Unit, so the condition
        // is found by that key.
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(Condition.class), ComponentKind.PROVIDER, LocalStorageQueryCondition.conditionKey, new ProviderLambda(new LocalStorageQueryBinder(), 0));
        EncryptedLocalStorageFactory encryptedLocalStorageFactory = new EncryptedLocalStorageFactory();
        Unit unit = Unit.INSTANCE;
        // As a singleton, the keystore and keyset work in EncryptedLocalStorageFactory runs when
        // the backend is first resolved, not on every lookup.
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(LocalStorageBackend.class), ComponentKind.SINGLETON, unit, encryptedLocalStorageFactory);
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(LocalStorageBackend.class), ComponentKind.SINGLETON, "LayoutDataLocalStorageContainer", new DataStoreLocalStorageFactory());
        // The substituters are providers, while the backends they wrap are singletons.
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), ComponentKind.PROVIDER, unit, new LocalStorageDataProvider());
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), ComponentKind.PROVIDER, "LayoutDataLocalStorage", new LayoutDataProvider());
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(Json.class), ComponentKind.SINGLETON, "localStorage", new LocalStorageSingletonProvider());
    }

    @Override // app.di3.ModuleAssembly
    public void resolve(ComponentResolver componentResolver) {
    }
}
