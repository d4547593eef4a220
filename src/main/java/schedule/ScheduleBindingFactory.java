/*
 * Builds a ScheduleItemDetailViewModel by resolving each of its six collaborators from the
 * resolver and passing them to the constructor in order. ScheduleSubViewModelBinding calls the
 * shared instance for the binding that ScheduleModule registers under the
 * ScheduleItemDetailViewModel class.
 */
package schedule;

import injection.ParametersHolder;

import app.utils.CallResult;

import resolution.ComponentResolver;

import app.schedule.ScheduleItemDetailViewModel;

import ej.p_2;

import app.widgets.WidgetCollectionLookup;
import app.widgets.WidgetRegistry;

import fj.k;
import fj.l_2;
import fj.y_2;

import cache.ItemRepository;

import app.schedule.data.ScheduleDataSource;

import ti.o_2;

import app.event.schedule.FlowProvider;

import favorites.FavoritesCollection;

import java.util.Arrays;

public final class ScheduleBindingFactory extends l_2 implements p_2 {
	public static final ScheduleBindingFactory instance = new ScheduleBindingFactory();
	
	public ScheduleBindingFactory() {
		super(2);
	}

	@Override
	public final Object u(Object obj1, Object obj2) {
		ComponentResolver resolver = (ComponentResolver) obj1;
		ParametersHolder it = (ParametersHolder) obj2;
		k.e(resolver, "$this$bindViewModel");
		k.e(it, "it");
		// o_2.a is the qualifier for every lookup here except FavoritesCollection, which is
		// fetched under the "MySchedule" name that ScheduleModule binds it with.
		Object unit = o_2.a;
		// Java evaluates these arguments left to right, so the lookups happen in this order; the
		// caller's parameters are not forwarded, and each lookup gets its own new empty
		// ParametersHolder.
		return new ScheduleItemDetailViewModel(
				(FlowProvider) CallResult.unwrap(resolver.get(y_2.a(FlowProvider.class), unit, new ParametersHolder(Arrays.copyOf(new Object[0], 0)))),
				(ScheduleDataSource) CallResult.unwrap(resolver.get(y_2.a(ScheduleDataSource.class), unit, new ParametersHolder(Arrays.copyOf(new Object[0], 0)))),
				(ItemRepository) CallResult.unwrap(resolver.get(y_2.a(ItemRepository.class), unit, new ParametersHolder(Arrays.copyOf(new Object[0], 0)))),
				(FavoritesCollection) CallResult.unwrap(resolver.get(y_2.a(FavoritesCollection.class), "MySchedule", new ParametersHolder(Arrays.copyOf(new Object[0], 0)))),
				(WidgetCollectionLookup) CallResult.unwrap(resolver.get(y_2.a(WidgetCollectionLookup.class), unit, new ParametersHolder(Arrays.copyOf(new Object[0], 0)))),
				(app.widgets.WidgetRegistry2) CallResult.unwrap(resolver.get(y_2.a(app.widgets.WidgetRegistry2.class), unit, new ParametersHolder(Arrays.copyOf(new Object[0], 0))))
		);
	}
}
