/*
 * Wires the schedule components into the registrar: register binds the flow provider, the two view
 * models, the two navigation features, the "MySchedule" favorites collection and the
 * is-in-my-schedule condition, each with the factory that builds it. Bindings are told apart by
 * type plus qualifier (a class, a string or a condition key), which is how two ViewModel entries
 * can share one type.
 */
package schedule;

import binding.ComponentRegistrar;

import androidx.lifecycle.ViewModel;

import app.scheduledetail.ScheduleItemDetailFeature;

import binding.ComponentKind;

import app.utils.LayoutHelpers;

import resolution.ComponentResolver;

import com.allevan.core.conditions.ConditionInfo;
import com.allevan.event.scheduleItem.conditions.IsInMyScheduleCondition;
import com.allevan.lorroren.navigation.feature.info.FeatureKey;

import app.schedule.ScheduleItemDetailViewModel;
import app.schedule.ScheduleListViewModel;

import ej.a_2;

import fj.i_2;
import fj.k;
import fj.y_2;

import conditions.Condition;

import ti.o_2;

import app.event.schedule.FlowProvider;

import favorites.FavoritesCollection;

import app.di3.ModuleAssembly;

public final class ScheduleModule implements ModuleAssembly {

	/* Constructor reference to ScheduleItemDetailFeature. */
	public static final class ItemFeatureHolder extends i_2 implements a_2 {
		public static final int zero = 0;

		public ItemFeatureHolder() {
			super(0, ScheduleItemDetailFeature.class, "<init>", "<init>()V", 0);
		}

		@Override
		public final Object c() {
			return new ScheduleItemDetailFeature();
		}
	}

	/* Constructor reference to ScheduleFeature. */
	public static final class ScheduleFeatureHolder extends i_2 implements a_2 {
		public static final int zero = 0;

		public ScheduleFeatureHolder() {
			super(0, ScheduleFeature.class, "<init>", "<init>()V", 0);
		}

		@Override
		public final Object c() {
			return new ScheduleFeature();
		}
	}

	@Override
	public final void register(ComponentRegistrar registrar) {
		k.e(registrar, "registrar");
		// The FlowProvider bound here is the app.event.schedule type, while ScheduleStoreFactory
		// builds it from the different app.database.FlowProvider.
		registrar.bind(y_2.a(FlowProvider.class), ComponentKind.PROVIDER, o_2.a, ScheduleStoreFactory.instance);
		// Both view models are bound as ViewModel and told apart by their class as qualifier;
		// ScheduleViewModelBinding builds the list model and ScheduleSubViewModelBinding builds
		// the detail model.
		registrar.bind(y_2.a(ViewModel.class), ComponentKind.PROVIDER, ScheduleListViewModel.class, new ScheduleViewModelBinding());
		registrar.bind(y_2.a(ViewModel.class), ComponentKind.PROVIDER, ScheduleItemDetailViewModel.class, new ScheduleSubViewModelBinding());
		ScheduleItemDetailFeature.Companion.getClass();
		FeatureKey featureKey = ScheduleItemDetailFeature.FEATURE_KEY;
		final int itemFeatureRef = ItemFeatureHolder.zero;
		// Each feature is registered under its static key with a factory that returns a new
		// instance on every call.
		LayoutHelpers.registerFeature(registrar, featureKey, new ItemFeatureFactory());
		ScheduleFeature.Companion.getClass();
		FeatureKey scheduleFeatureKey = ScheduleFeature.key;
		final int scheduleFeatureRef = ScheduleFeatureHolder.zero;
		LayoutHelpers.registerFeature(registrar, scheduleFeatureKey, new ScheduleFeatureFactory());
		// The "MySchedule" name is repeated verbatim in the lookups of ConditionLambda,
		// ScheduleBindingFactory and ScheduleViewModelFactory, so change them all together or
		// those lookups stop matching this binding.
		registrar.bind(y_2.a(FavoritesCollection.class), ComponentKind.PROVIDER, "MySchedule", ScheduleRepositoryFactory.instance);
		IsInMyScheduleCondition.Companion.getClass();
		ConditionInfo.Key conditionKey = IsInMyScheduleCondition.KEY;
		ConditionConstructorRef constructorRef = ConditionConstructorRef.instance;
		// Keyed by IsInMyScheduleCondition.KEY; ProviderDelegate forwards to ConditionLambda,
		// which resolves the favorites collection and builds the condition.
		registrar.bind(y_2.a(Condition.class), ComponentKind.PROVIDER, conditionKey, new ProviderDelegate(new ConditionLambda()));
	}

	/**
	 * resolve does no work of its own; all the wiring happens in register.
	 */
	@Override
	public final void resolve(ComponentResolver resolver) {
		k.e(resolver, "resolver");
	}
}
