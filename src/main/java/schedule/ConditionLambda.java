/*
 * Produces the is-in-my-schedule condition from the resolver: it looks up the FavoritesCollection
 * bound under the name "MySchedule" and passes it to ConditionConstructorRef.instance, which
 * returns a new IsInMyScheduleCondition.
 */
package schedule;

import injection.ParametersHolder;

import app.utils.CallResult;

import resolution.ComponentResolver;

import ej.p_2;

import fj.k;
import fj.l_2;
import fj.y_2;

import ti.o_2;

import favorites.FavoritesCollection;

import java.util.Arrays;

public final class ConditionLambda extends l_2 implements p_2 {
	
	public ConditionLambda() {
		super(2);
	}

	@Override
	public final Object u(Object obj1, Object obj2) {
		ComponentResolver resolver = (ComponentResolver) obj1;
		ParametersHolder it = (ParametersHolder) obj2;
		k.e(resolver, "$this$null");
		k.e(it, "it");
		ConditionConstructorRef conditionConstructorRef = ConditionConstructorRef.instance;
		// The caller's parameters are not forwarded, because the lookup always uses a new empty
		// ParametersHolder, and the "MySchedule" name must match the binding made in
		// ScheduleModule.
		Object favoritesManager = CallResult.unwrap(resolver.get(y_2.a(FavoritesCollection.class), "MySchedule", new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
		return conditionConstructorRef.invoke(favoritesManager);
	}
}
