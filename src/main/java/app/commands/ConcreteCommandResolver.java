/*
 * Finds the CommandHandler for a key by asking CoroutineUtils.resolver() for a CommandHandler
 * qualified by that key, with no parameters. Any Throwable from the lookup is logged as "Command
 * was not resolved for <key>: <message>" and becomes a null result.
 * ConcreteCommandExecutor.execute turns that null into an IllegalArgumentException.
 */
package app.commands;

import app.utils.CallResult;

import com.allevan.lorroren.commands.CommandInfo;

import geomap.CoroutineUtils;

import resolution.ComponentResolver;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import logging.Logger2;

import logging.Logger2;

import injection.ParametersHolder;

public final class ConcreteCommandResolver implements CommandResolver {
    @Override 
    public final CommandHandler resolve(CommandInfo.Key key) {
        CommandHandler commandhandler;
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            ComponentResolver inj = CoroutineUtils.resolver();
            Object[] params = new Object[0];
            // The key itself is the qualifier, so each key needs its own CommandHandler binding.
            CommandHandler kt = (CommandHandler) CallResult.require(inj.resolve(Reflection.getOrCreateKotlinClass(CommandHandler.class), key, new ParametersHolder(Arrays.copyOf(params, 0))));
            commandhandler = kt;
        } catch (Throwable e) {
            Logger2 h = CoroutineUtils.resolver().logger();
            String message = e.getMessage();
            Logger2.log(h, "Command was not resolved for " + key + ": " + message, null, new Object[0], 6);
            commandhandler = null;
        }
        return commandhandler;
    }
}
