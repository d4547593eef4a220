/*
 * Builds a new MyScheduleManager for the "MySchedule" FavoritesCollection binding, gathering a
 * remote-state listener, a UrlSubstituter provider, an automation manager and a settings store
 * from the resolver.
 */
package schedule;

import injection.ParametersHolder;

import app.utils.CallResult;

import resolution.ComponentResolver;
import resolution.DependencyProvider;

import ej.p_2;

import fj.k;
import fj.l_2;
import fj.y_2;

import app.remotestate.RemoteStateListener;

import app.install.UrlSubstituter;

import recipe.SettingsStore;

import ti.o_2;

import wl.k0_2;

import app.automation.AutomationManager;

import java.util.Arrays;

public final class ScheduleRepositoryFactory extends l_2 implements p_2 {
	public static final ScheduleRepositoryFactory instance = new ScheduleRepositoryFactory();
	
	public ScheduleRepositoryFactory() {
		super(2);
	}

	@Override
	public final Object u(Object obj1, Object obj2) {
		ComponentResolver resolver = (ComponentResolver) obj1;
		ParametersHolder it = (ParametersHolder) obj2;
		k.e(resolver, "$this$bindProvider");
		k.e(it, "it");
		Object[] listenerArgs = new Object[0];
		RemoteStateListener remoteStateListener = (RemoteStateListener) CallResult.unwrap(resolver.get(
						y_2.a(RemoteStateListener.class), o_2.a, new ParametersHolder(Arrays.copyOf(listenerArgs, 0))));
		// UrlSubstituter is not fetched here; a DependencyProvider holding its type, the resolver
		// and the qualifier is passed instead.
		DependencyProvider dependencyProvider = new DependencyProvider<>(y_2.a(UrlSubstituter.class), resolver, o_2.a);
		Object[] automationArgs = new Object[0];
		Object unit = o_2.a;
		AutomationManager automationManager = (AutomationManager) CallResult.unwrap(resolver.get(y_2.a(AutomationManager.class), unit, new ParametersHolder(Arrays.copyOf(automationArgs, 0))));
		Object[] settingsArgs = new Object[0];
		// Each call creates its own scope from CallResult.createScope with k0_2.b, the same value
		// ScheduleStoreFactory uses as its CoroutineDispatcher; the caller's parameters are not
		// forwarded to any lookup.
		return new MyScheduleManager(remoteStateListener, dependencyProvider, automationManager, (SettingsStore) CallResult.unwrap(resolver.get(y_2.a(SettingsStore.class), unit, new ParametersHolder(Arrays.copyOf(settingsArgs, 0)))), CallResult.createScope(k0_2.b));
	}
}
