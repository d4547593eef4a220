/*
 * Adapter for the ScheduleListViewModel binding in ScheduleModule: u passes the resolver and
 * parameters unchanged to ScheduleViewModelFactory.instance, which forwards the parameters to its
 * FilteringHandler lookup, and returns the result as a ViewModel.
 */
package schedule;

import injection.ParametersHolder;

import androidx.lifecycle.ViewModel;

import resolution.ComponentResolver;

import ej.p_2;

import fj.k;
import fj.l_2;

public final class ScheduleViewModelBinding extends l_2 implements p_2 {

	public ScheduleViewModelBinding() {
		super(2);
	}

	@Override
	public final Object u(Object obj1, Object obj2) {
		ComponentResolver resolver = (ComponentResolver) obj1;
		ParametersHolder params = (ParametersHolder) obj2;
		k.e(resolver, "$this$bindProvider");
		k.e(params, "params");
		return (ViewModel) ScheduleViewModelFactory.instance.u(resolver, params);
	}
}
