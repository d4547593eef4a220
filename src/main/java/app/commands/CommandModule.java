/*
 * Registers the command components: CommandResolver is bound to CommandModule$a and
 * CommandExecutor to CommandModule$b, each as ComponentKind.PROVIDER with the Unit qualifier. When
 * the executor provider runs, it looks up CommandResolver by that same class and qualifier, so the
 * two bindings belong together. resolve only null-checks its argument.
 */
package app.commands;

import app.di3.ModuleAssembly;

import binding.ComponentKind;

import resolution.ComponentResolver;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import binding.ComponentRegistrar;

public final class CommandModule implements ModuleAssembly {
    @Override 
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        CommandModule$a commandresolvermodule$b = CommandModule$a.instance;
        Unit uVar = Unit.INSTANCE;
        registrar.bind(Reflection.getOrCreateKotlinClass(CommandResolver.class), ComponentKind.PROVIDER, uVar, commandresolvermodule$b);
        CommandModule$b obj2kotlin$b = CommandModule$b.instance;
        registrar.bind(Reflection.getOrCreateKotlinClass(CommandExecutor.class), ComponentKind.PROVIDER, uVar, obj2kotlin$b);
    }

    @Override 
    public final void resolve(ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
