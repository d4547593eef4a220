/*
 * Coroutine body that ConcreteCommandExecutor.execute launches for one command. It holds the
 * resolved handler, the command and the origin fragment. invoke builds a fresh copy through create
 * and runs invokeSuspend on that copy. invokeSuspend calls the handler once with the command's
 * params and returns Unit.
 */
package app.commands;

import androidx.fragment.app.Fragment;

import com.allevan.lorroren.commands.CommandInfo;

import geomap.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import logging.Logger2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.allevan.lorroren.commands.ConcreteCommandExecutor$executeAsync$1", f = "CommandExecutor.kt", l = {}, m = "invokeSuspend")
public final class ConcreteCommandExecutor$a extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CommandHandler handler;

    public final CommandInfo commandInfo;

    public final Fragment origin;

    public ConcreteCommandExecutor$a(CommandHandler handler, CommandInfo commandInfo, Fragment fragment, Continuation<? super ConcreteCommandExecutor$a> continuation) {
        super(2, (Continuation) continuation);
        this.handler = handler;
        this.commandInfo = commandInfo;
        this.origin = fragment;
    }

    @Override 
    public final Object invoke(Object p1, Object p2) {
        return ((ConcreteCommandExecutor$a) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Continuation<Unit> create(Object receiver, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ConcreteCommandExecutor$a(this.handler, this.commandInfo, this.origin, (Continuation) continuation);
    }

    @Override 
    public final Object invokeSuspend(Object p1) {
        // The resume value is passed to CoroutineUtils.throwOnFailure before the handler runs.
        CoroutineUtils.throwOnFailure(p1);
        // Any Throwable from the handler is logged with the message "Command thrown exception" and
        // is not rethrown. This includes MissingParamsException or CommandException from
        // ParameterizedCommandHandler, so none of them reaches the launching scope or the caller
        // of execute.
        try {
            this.handler.handle(this.commandInfo.params, this.origin);
        } catch (Throwable e) {
            Logger2.log(CoroutineUtils.resolver().logger(), "Command thrown exception", e, new Object[0], 2);
        }
        return Unit.INSTANCE;
    }
}
