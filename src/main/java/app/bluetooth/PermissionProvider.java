/*
 * Provider lambda for the Bluetooth permission Condition. Given a ComponentResolver, it fetches
 * the BluetoothService binding and hands it to PermissionsFactory, which returns a new
 * BluetoothPermissionCondition.
 */
package app.bluetooth;

import app.utils.CallResult;
import conditions.Condition;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import resolution.ComponentResolver;

import java.util.Arrays;

public final class PermissionProvider extends Lambda<Condition> implements Function2<ComponentResolver, ParametersHolder, Condition> {

    public PermissionProvider() {
        super(2);
    }

    @Override
    public final Condition invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        ComponentResolver componentResolver2 = componentResolver;
        ParametersHolder parametersHolder2 = parametersHolder;
        Intrinsics.checkNotNullParameter(componentResolver2, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        PermissionsFactory permissionsFactory = PermissionsFactory.INSTANCE;
        // The lookup uses the Unit qualifier and no parameters, matching the singleton
        // registration in BluetoothModule. Each call yields a new condition, while the service it
        // wraps comes from the container.
        return permissionsFactory.invoke((BluetoothService) CallResult.unwrap(componentResolver2.get(Reflection.getOrCreateKotlinClass(BluetoothService.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0)))));
    }
}
