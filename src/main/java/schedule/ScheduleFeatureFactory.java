/*
 * Supplies a new ScheduleFeature on every call to u; ScheduleModule registers it under
 * ScheduleFeature.key, and the resolver and parameters play no part in the result.
 */
package schedule;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import ej.p_2;

import fj.k;
import fj.l_2;

public final class ScheduleFeatureFactory extends l_2 implements p_2 {

	public ScheduleFeatureFactory() {
		super(2);
	}

	@Override
	public final Object u(Object obj1, Object obj2) {
		ComponentResolver bind = (ComponentResolver) obj1;
		ParametersHolder it = (ParametersHolder) obj2;
		k.e(bind, "$this$null");
		k.e(it, "it");
		return new ScheduleFeature();
	}
}
