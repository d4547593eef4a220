/*
 * Builds a ScheduleFlowProvider from the database FlowProvider found in the resolver and the
 * dispatcher k0_2.b; ScheduleModule binds the result under the app.event.schedule FlowProvider
 * type.
 */
package schedule;

import injection.ParametersHolder;

import app.database.FlowProvider;

import app.utils.CallResult;

import resolution.ComponentResolver;

import ej.p_2;

import fj.k;
import fj.l_2;
import fj.y_2;

import java.util.Arrays;

import ti.o_2;

import app.event.schedule.ScheduleFlowProvider;

import wl.k0_2;

public final class ScheduleStoreFactory extends l_2 implements p_2 {
	public static final ScheduleStoreFactory instance = new ScheduleStoreFactory();
	
	public ScheduleStoreFactory() {
		super(2);
	}

	@Override
	public final Object u(Object obj1, Object obj2) {
		ComponentResolver resolver = (ComponentResolver) obj1;
		ParametersHolder it = (ParametersHolder) obj2;
		k.e(resolver, "$this$bindProvider");
		k.e(it, "it");
		Object[] noArgs = new Object[0];
		// This FlowProvider is app.database.FlowProvider, imported under the same simple name as
		// the type the result is bound as, so check the import before changing either one.
		FlowProvider database = (FlowProvider) CallResult.unwrap(resolver.get(y_2.a(FlowProvider.class), o_2.a, new ParametersHolder(Arrays.copyOf(noArgs, 0))));
		kotlinx.coroutines.CoroutineDispatcher dispatcher = k0_2.b;
		return new ScheduleFlowProvider(database, dispatcher);
	}
}
