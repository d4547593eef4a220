/*
 * Dependency module that registers FilteringHandlerFactory under the FilteringHandler type, with
 * the PROVIDER kind and Unit as the third argument. Its resolve step only checks the resolver for
 * null.
 */
package app.filtering2;

import app.di3.ModuleAssembly;

import com.allevan.lorroren.filtering.FilteringHandler;

import binding.ComponentKind;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import binding.ComponentRegistrar;

import resolution.ComponentResolver;

public final class FilteringModule implements ModuleAssembly {
    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        FilteringHandlerFactory factory = FilteringHandlerFactory.INSTANCE;
        Unit unit = Unit.INSTANCE;
        // Resolving FilteringHandler therefore needs the mode and the filtering info map as
        // parameters, in the positions FilteringHandlerFactory reads.
        registrar.provide(Reflection.getOrCreateKotlinClass(FilteringHandler.class), ComponentKind.PROVIDER, unit,
                factory);
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
