/*
 * Provider lambda that CommandModule binds for CommandExecutor. Apart from null checks, invoke
 * ignores both of its arguments. It fetches a CommandResolver from CoroutineUtils.resolver() with
 * the Unit qualifier and no parameters, and creates a coroutine scope through
 * CallResult.createScope. It then builds a ConcreteCommandExecutor from the resolver and the
 * scope.
 */
package app.commands;

import app.utils.CallResult;

import geomap.CoroutineUtils;

import resolution.ComponentResolver;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import injection.ParametersHolder;

import wl.k0_2;

public final class CommandModule$b extends Lambda implements Function2 {

    public static final CommandModule$b instance = new CommandModule$b();

    public CommandModule$b() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComponentResolver componentResolver = (ComponentResolver) p1;
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
        Intrinsics.checkNotNullParameter((ParametersHolder) p2, "it");
        ComponentResolver inj = CoroutineUtils.resolver();
        final Object[] params = new Object[0];
        final Unit qualifier = Unit.INSTANCE;
        // The class and the Unit qualifier match the CommandResolver binding made in
        // CommandModule.register. The lookup result goes through CallResult.require before the
        // cast.
        final CommandResolver resolver = (CommandResolver) CallResult.require(inj.resolve(Reflection.getOrCreateKotlinClass(CommandResolver.class), qualifier, new ParametersHolder(Arrays.copyOf(params, params.length))));
        kotlinx.coroutines.CoroutineScope scope = CallResult.createScope(k0_2.b);
        return new ConcreteCommandExecutor(resolver, scope);
    }
}
