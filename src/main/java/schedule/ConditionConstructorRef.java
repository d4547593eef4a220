/*
 * Builds an IsInMyScheduleCondition from a single FavoritesCollection argument; ConditionLambda
 * hands its resolved collection to the shared instance.
 */
package schedule;

import com.allevan.event.scheduleItem.conditions.IsInMyScheduleCondition;

import kotlin.jvm.functions.Function1;

import fj.i_2;
import fj.k;

import favorites.FavoritesCollection;

public final class ConditionConstructorRef extends i_2 implements Function1 {
	public static final ConditionConstructorRef instance = new ConditionConstructorRef();

	public ConditionConstructorRef() {
		super(1, IsInMyScheduleCondition.class, "<init>", "<init>(Lcom/allevan/lorroren/favorites/FavoritesManager;)V", 0);
	}

	@Override
	public final Object invoke(Object obj) {
		// The argument arrives untyped, so anything other than a FavoritesCollection fails here
		// with ClassCastException before a condition is built.
		FavoritesCollection favoritesManager = (FavoritesCollection) obj;
		k.e(favoritesManager, "p0");
		return new IsInMyScheduleCondition(favoritesManager);
	}
}
