/*
 * Wires the Bluetooth feature into the dependency container. register binds BluetoothService as a
 * singleton built by ServiceFactory. It also binds a Condition provider under
 * BluetoothPermissionCondition.KEY that builds a condition around that service. resolve then looks
 * the service up once.
 */
package app.bluetooth;

import com.allevan.core.conditions.ConditionInfo;

import app.di3.ModuleAssembly;
import app.utils.CallResult;
import binding.ComponentKind;
import conditions.Condition;
import conditions.ProviderLambda;
import binding.ComponentRegistrar;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import resolution.ComponentResolver;

import java.util.Arrays;

public final class BluetoothModule implements ModuleAssembly {

    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");

        // Unit.INSTANCE is the qualifier for this binding; PermissionProvider and resolve both
        // look the service up with the same Unit qualifier.
        registrar.register(Reflection.getOrCreateKotlinClass(BluetoothService.class), ComponentKind.SINGLETON, Unit.INSTANCE, ServiceFactory.INSTANCE);

        BluetoothPermissionCondition.Companion companion = BluetoothPermissionCondition.Companion;
        ConditionInfo.Key key = BluetoothPermissionCondition.KEY;
        PermissionsFactory permissionsFactory = PermissionsFactory.INSTANCE;

        // Keyed by KEY rather than Unit, so a condition lookup by KEY goes through
        // PermissionProvider, which in turn needs the BluetoothService binding above.
        registrar.register(Reflection.getOrCreateKotlinClass(Condition.class), ComponentKind.PROVIDER, key, new ProviderLambda(new PermissionProvider(), 0));
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        // Fetches BluetoothService with no parameters and drops the value, so the lookup and any
        // construction it triggers run during resolve.
        CallResult.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(BluetoothService.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
    }
}
