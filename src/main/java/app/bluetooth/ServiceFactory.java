package app.bluetooth;

import android.content.Context;

import app.utils.CallResult;
import config.BuildConfigProvider;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import resolution.ComponentResolver;
import wl.k0_2;

import java.util.Arrays;

/**
 * Builds the BluetoothService bound in BluetoothModule. Context and BuildConfigProvider are looked
 * up with the Unit.INSTANCE key and no parameters, so both must already be registered that way.
 */
public final class ServiceFactory extends Lambda implements Function2<ComponentResolver, ParametersHolder, BluetoothService> {

    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public ServiceFactory() {
        super(2);
    }

    @Override
    public final BluetoothService invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        ComponentResolver componentResolver2 = componentResolver;
        ParametersHolder parametersHolder2 = parametersHolder;
        Intrinsics.e(componentResolver2, "$this$bindSingleton");
        Intrinsics.e(parametersHolder2, "it");
        Context context = (Context) CallResult.unwrap(componentResolver2.get(Reflection.a(Context.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        BuildConfigProvider buildConfigProvider = (BuildConfigProvider) CallResult.unwrap(componentResolver2.get(Reflection.a(BuildConfigProvider.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        kotlinx.coroutines.scheduling.c_2 scheduler = k0_2.a;
        // The scope is created on each invoke and handed to the service, which launches its
        // permission observer in it.
        kotlinx.coroutines.internal.e_2 scope = CallResult.createScope(kotlinx.coroutines.internal.l_2.a);
        return new BluetoothServiceImpl(context, buildConfigProvider, scope);
    }
}
