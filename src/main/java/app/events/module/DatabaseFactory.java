/*
 * Builds the RoomDatabaseHelper that EventModule registers as the SINGLETON FlowProvider, giving
 * it an Android Context and the CoroutineScope bound under the name "singleThreadScope". Unlike
 * most factories here, it ignores the componentResolver argument. It resolves both dependencies
 * through CoroutineUtils.getResolver(), so they come from that resolver whichever resolver invokes
 * the binding.
 */
package app.events.module;

import android.content.Context;

import app.database.RoomDatabaseHelper;
import geomap.CoroutineUtils;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import resolution.ComponentResolver;
import app.utils.CallResult;

import java.util.Arrays;

public final class DatabaseFactory extends Lambda<RoomDatabaseHelper> implements Function2<ComponentResolver, ParametersHolder, RoomDatabaseHelper> {
    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    public DatabaseFactory() {
        super(2);
    }

    @Override
    public final RoomDatabaseHelper invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Object[] objArr = new Object[0];
        // Context is resolved first; if that lookup throws, the scope is never requested.
        Context context = (Context) CallResult.unwrap(CoroutineUtils.getResolver().resolve(
                Reflection.getOrCreateKotlinClass(Context.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        Object[] objArr2 = new Object[0];
        // The scope is looked up by name rather than by Unit.INSTANCE; ServiceAssemblyFactory asks
        // for the same named scope.
        return new RoomDatabaseHelper(context, (CoroutineScope) CallResult.unwrap(CoroutineUtils.getResolver().resolve(
                Reflection.getOrCreateKotlinClass(CoroutineScope.class),
                "singleThreadScope",
                new ParametersHolder(Arrays.copyOf(objArr2, objArr2.length)))));
    }
}
