/*
 * Builds the RoomEventDataProcessor that EventModule registers as the PROVIDER for
 * EventDataProcessor, which both recipe factories resolve. It gathers a Json codec, a Context, the
 * FlowProvider and the CoroutineScope named "singleThreadScope". All four come from
 * CoroutineUtils.getResolver(), not from the componentResolver argument, which is only
 * null-checked. The scope name matches the one DatabaseFactory uses.
 */
package app.events.module;

import android.content.Context;

import app.database.FlowProvider;
import geomap.CoroutineUtils;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import resolution.ComponentResolver;
import kotlinx.serialization.json.Json;
import app.utils.CallResult;

import java.util.Arrays;

public final class ServiceAssemblyFactory extends Lambda<RoomEventDataProcessor> implements Function2<ComponentResolver, ParametersHolder, RoomEventDataProcessor> {
    public static final ServiceAssemblyFactory INSTANCE = new ServiceAssemblyFactory();

    public ServiceAssemblyFactory() {
        super(2);
    }

    @Override
    public final RoomEventDataProcessor invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Object[] objArr = new Object[0];
        // Every lookup here goes through the resolver that CoroutineUtils.getResolver() returns,
        // so bindings on a different resolver passed to invoke do not affect the result.
        Json jsonCodec = (Json) CallResult.unwrap(CoroutineUtils.getResolver().resolve(
                Reflection.getOrCreateKotlinClass(Json.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        Object[] objArr2 = new Object[0];
        Context context = (Context) CallResult.unwrap(CoroutineUtils.getResolver().resolve(
                Reflection.getOrCreateKotlinClass(Context.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr2, objArr2.length))));
        Object[] objArr3 = new Object[0];
        // FlowProvider is resolved by type with Unit.INSTANCE, the qualifier of the
        // DatabaseFactory binding in EventModule.
        FlowProvider flowProvider = (FlowProvider) CallResult.unwrap(CoroutineUtils.getResolver().resolve(
                Reflection.getOrCreateKotlinClass(FlowProvider.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr3, objArr3.length))));
        Object[] objArr4 = new Object[0];
        // Arguments evaluate left to right, so the named scope is requested last, after the codec,
        // the Context and the FlowProvider.
        return new RoomEventDataProcessor(jsonCodec, context, flowProvider, (CoroutineScope) CallResult.unwrap(CoroutineUtils.getResolver().resolve(
                Reflection.getOrCreateKotlinClass(CoroutineScope.class),
                "singleThreadScope",
                new ParametersHolder(Arrays.copyOf(objArr4, objArr4.length)))));
    }
}
