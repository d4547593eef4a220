/*
 * Runs commands in two steps. It first resolves the handler synchronously through the stored
 * CommandResolver. It then launches ConcreteCommandExecutor$a on the stored scope, so the handler
 * runs asynchronously and execute returns as soon as the launch is made.
 */
package app.commands;

import androidx.fragment.app.Fragment;

import com.allevan.lorroren.commands.CommandInfo;

import kotlin.jvm.internal.Intrinsics;

import coroutines.CoroutineBuilders;

import kotlinx.coroutines.CoroutineScope;

public final class ConcreteCommandExecutor implements CommandExecutor {
    public final CommandResolver resolver;

    public final CoroutineScope scope;

    public ConcreteCommandExecutor(CommandResolver resolver, kotlinx.coroutines.CoroutineScope scope) {
        this.resolver = resolver;
        this.scope = scope;
    }

    @Override 
    public final void execute(CommandInfo commandinfo, Fragment fragment) {
        Intrinsics.checkNotNullParameter(commandinfo, "commandInfo");
        CommandHandler handler = this.resolver.resolve(commandinfo.key);
        // A null handler means the lookup failed; ConcreteCommandResolver yields null when its
        // lookup throws. That case reaches the caller as an IllegalArgumentException naming the
        // key, while failures inside the handler are only logged.
        if (handler != null) {
            CoroutineScope scopeArg = this.scope;
            ConcreteCommandExecutor$a commandextensions_executeasynckt = new ConcreteCommandExecutor$a(handler, commandinfo, fragment, null);
            CoroutineBuilders.launch(scopeArg, null, 0, commandextensions_executeasynckt, 3);
            return;
        }
        throw new IllegalArgumentException("Unable to resolve command: " + commandinfo.key);
    }
}
