/*
 * Provider lambda that CommandModule binds for CommandResolver. invoke checks both arguments for
 * null, uses neither of them, and returns a new ConcreteCommandResolver on each call.
 */
package app.commands;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import injection.ParametersHolder;

public final class CommandModule$a extends Lambda implements Function2 {

    /**
     * Shared stateless instance, which CommandModule.register passes to registrar.bind.
     */
    public static final CommandModule$a instance = new CommandModule$a();

    public CommandModule$a() {
        super(2);
    }

    @Override 
    public final Object invoke(Object p1, Object p2) {
        ComponentResolver bindProvider = (ComponentResolver) p1;
        ParametersHolder it = (ParametersHolder) p2;
        Intrinsics.checkNotNullParameter(bindProvider, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ConcreteCommandResolver();
    }
}
