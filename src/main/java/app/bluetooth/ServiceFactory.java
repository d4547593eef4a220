/*
 * Factory for the singleton BluetoothService. Given the container, it resolves Context and
 * BuildConfigProvider, creates a coroutine scope on the main dispatcher and constructs
 * BluetoothServiceImpl from the three.
 */
package app.bluetooth;

import android.content.Context;

import app.utils.CallResult;
import buildconfig.BuildConfigProvider;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import resolution.ComponentResolver;
import wl.k0_2;

import java.util.Arrays;

public final class ServiceFactory extends Lambda<BluetoothService> implements Function2<ComponentResolver, ParametersHolder, BluetoothService> {

    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public ServiceFactory() {
        super(2);
    }

    @Override
    public final BluetoothService invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        ComponentResolver componentResolver2 = componentResolver;
        ParametersHolder parametersHolder2 = parametersHolder;
        Intrinsics.checkNotNullParameter(componentResolver2, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // Both dependencies are looked up by type with the Unit qualifier and no parameters, and
        // each result passes through CallResult.unwrap before the cast.
        Context context = (Context) CallResult.unwrap(componentResolver2.get(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        BuildConfigProvider buildConfigProvider = (BuildConfigProvider) CallResult.unwrap(componentResolver2.get(Reflection.getOrCreateKotlinClass(BuildConfigProvider.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        kotlinx.coroutines.CoroutineDispatcher scheduler = k0_2.a;
        // The scope is built from the main dispatcher, and BluetoothServiceImpl launches its
        // PermissionStateObserver in it.
        kotlinx.coroutines.CoroutineScope scope = CallResult.createScope(kotlinx.coroutines.Dispatchers.getMain());
        return new BluetoothServiceImpl(context, buildConfigProvider, scope);
    }
}
