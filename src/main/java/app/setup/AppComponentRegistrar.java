/*
 * Wires the app's dependency setup. register adds each feature module to the registrar in a fixed
 * sequence and declares ViewModelFactory as a provider bound to BindProviderFunction; resolve only
 * checks its argument. When the registrar calls BindProviderFunction with a resolver and a
 * parameters holder, it gets back a new ViewModelFactory built from those parameters.
 */
package app.setup;

import binding.ComponentRegistrar;
import injection.ParametersHolder;

import binding.ComponentKind;

import app.permissions.PermissionsModule;

import app.injection.DependencyModule;

import resolution.ComponentResolver;

import app.fullscreen.FullScreenMediaModule;

import app.rootview.RootViewModule;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import app.imageservice.ImageServiceModule;

import app.meldavan.MeldaVanModule;

import app.inbox.InboxModule;

import search.SearchModule;

import java.util.Arrays;

import kd.KdModule;

import app.session.SessionModule;

import tabbar.feature.TabBarFeatureRegistrar;

import app.recipe2.RecipeModule;

import od.OdModule;

import app.commands.CommandModule;

import feature.FeatureModule;

import re.ReModule;

import ui.ViewModelFactory;

import kotlin.Unit;

import app.editorial.EditorialModule;

import onboarding2.OnboardingModule;

import ye.YeModule;

import app.filtering2.FilteringModule;

import app.di3.ModuleAssembly;

public final class AppComponentRegistrar implements ModuleAssembly {


    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        registrar.add(new OnboardingModule());
        registrar.add(new RootViewModule());
        registrar.add(new TabBarFeatureRegistrar());
        registrar.add(new FeatureModule());
        registrar.add(new MeldaVanModule());
        registrar.add(new YeModule());
        registrar.add(new RecipeModule());
        registrar.add(new DependencyModule());
        registrar.add(new FullScreenMediaModule());
        registrar.add(new PermissionsModule());
        registrar.add(new KdModule());
        registrar.add(new OdModule());
        registrar.add(new EditorialModule());
        // ViewModelFactory is declared directly here rather than through a module, as a PROVIDER
        // bound to the shared BindProviderFunction instance.
        registrar.declare(Reflection.getOrCreateKotlinClass(ViewModelFactory.class), ComponentKind.PROVIDER, Unit.INSTANCE, BindProviderFunction.INSTANCE);
        registrar.add(new CommandModule());
        registrar.add(new FilteringModule());
        registrar.add(new ImageServiceModule());
        registrar.add(new SearchModule());
        registrar.add(new InboxModule());
        registrar.add(new SessionModule());
        registrar.add(new ReModule());
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
        // Does nothing beyond the null check; all of this assembly's bindings are made in
        // register.
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }

    /**
     * Has no state, so the one shared INSTANCE serves every declaration that uses it.
     */
    public static final class BindProviderFunction extends Lambda implements Function2 {
        public static final BindProviderFunction INSTANCE = new BindProviderFunction();
        
        public BindProviderFunction() {
            super(2);
        }

        @Override public final Object invoke(Object scope, Object params) {
            ComponentResolver componentResolver = (ComponentResolver) scope ;
            ParametersHolder parametersHolder   = (ParametersHolder)    params;
            Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
            Intrinsics.checkNotNullParameter(parametersHolder , "params");
            // The values array is copied, so the factory gets its own array and later writes to
            // the holder's array do not reach it. An empty array yields a factory given no values.
            return new ViewModelFactory(Arrays.copyOf(parametersHolder.values, parametersHolder.values.length));
        }
    }
}
