/*
 * Adapts the condition factory for the Condition binding: u passes the resolver and parameters
 * straight to the wrapped ConditionLambda and returns its result cast to Condition.
 */
package schedule;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import ej.p_2;

import fj.k;
import fj.l_2;

import conditions.Condition;

public final class ProviderDelegate extends l_2 implements p_2 {

	/**
	 * Set once in the constructor; ScheduleModule supplies a fresh ConditionLambda for each
	 * ProviderDelegate it creates.
	 */
	public final p_2 conditionLambda;

	public ProviderDelegate(ConditionLambda conditionLambda) {
		super(2);
		this.conditionLambda = conditionLambda;
	}

	@Override
	public final Object u(Object obj1, Object obj2) {
		ComponentResolver resolver = (ComponentResolver) obj1;
		ParametersHolder params = (ParametersHolder) obj2;
		k.e(resolver, "$this$bindProvider");
		k.e(params, "params");
		return (Condition) this.conditionLambda.u(resolver, params);
	}
}
