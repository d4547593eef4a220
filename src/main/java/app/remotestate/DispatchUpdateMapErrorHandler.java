/*
 * Handles a failed send of the remote state to the CMS for a ProjectRemoteStateDispatcher. Under
 * the projectEntries lock it rebuilds projectEntries from both queues, empties drainedEntries and
 * persists each queue. It then logs the error and releases the dispatcher's mutex.
 * ProjectStateCollector is the matching success path, which only empties drainedEntries.
 */
package app.remotestate;

import geomap.CoroutineUtils;

import com.allevan.core.remotestate.ProjectRemoteStateDispatcher;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import logging.Logger2;

@DebugMetadata(c = "com.allevan.core.remotestate.ProjectRemoteStateDispatcher$dispatchUpdateMap$2", f = "ProjectRemoteStateDispatcher.kt", l = {}, m = "invokeSuspend")
public final class DispatchUpdateMapErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final ProjectRemoteStateDispatcher dispatcher;

    public DispatchUpdateMapErrorHandler(ProjectRemoteStateDispatcher projectRemoteStateDispatcher, Continuation continuation) {
        super(3, continuation);
        this.dispatcher = projectRemoteStateDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Throwable th = this.error;
        ProjectRemoteStateDispatcher projectRemoteStateDispatcher = this.dispatcher;
        // Holding the projectEntries lock keeps other code that synchronizes on it from seeing the
        // queues half rebuilt.
        synchronized (projectRemoteStateDispatcher.projectEntries) {
            RemoteStateQueue drainedEntries = projectRemoteStateDispatcher.drainedEntries;
            ArrayList list = ui.u.y0(projectRemoteStateDispatcher.projectEntries, drainedEntries);
            projectRemoteStateDispatcher.projectEntries.clear();
            projectRemoteStateDispatcher.projectEntries.addAll(list);
            // Each queue is flushed right after its change, so storage matches memory.
            projectRemoteStateDispatcher.projectEntries.flush();
            projectRemoteStateDispatcher.drainedEntries.clear();
            projectRemoteStateDispatcher.drainedEntries.flush();
            Unit unit = Unit.INSTANCE;
        }
        Logger2.error(CoroutineUtils.componentResolver().getLogger(), "The remote state couldn't be sent to the CMS", th, new Object[0], 2);
        // The mutex is released last, after the queues are restored, so the next dispatch starts
        // from the rebuilt state.
        ProjectRemoteStateDispatcher.unlockIfLocked(this.dispatcher.mutex);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object collector, Object error, Object continuation) {
        // Each call gets a fresh handler carrying the error, run at once with Unit so that
        // throwOnFailure passes.
        DispatchUpdateMapErrorHandler handler = new DispatchUpdateMapErrorHandler(this.dispatcher, (Continuation) continuation);
        handler.error = (Throwable) error;
        return handler.invokeSuspend(Unit.INSTANCE);
    }
}
