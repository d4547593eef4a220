/*
 * Success path after the remote state reaches the CMS. For each emitted value, which it ignores,
 * it empties drainedEntries, writes the empty queue to storage, releases the dispatcher's mutex
 * and logs the project tag. DispatchUpdateMapErrorHandler covers the failure case and rebuilds
 * projectEntries instead.
 */
package app.remotestate;

import geomap.CoroutineUtils;

import com.allevan.core.remotestate.ProjectRemoteStateDispatcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import logging.Logger2;

public final class ProjectStateCollector<T> implements FlowCollector {
    public final ProjectRemoteStateDispatcher dispatcher;

    public ProjectStateCollector(ProjectRemoteStateDispatcher projectRemoteStateDispatcher) {
        this.dispatcher = projectRemoteStateDispatcher;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ProjectRemoteStateDispatcher projectRemoteStateDispatcher = this.dispatcher;
        projectRemoteStateDispatcher.drainedEntries.clear();
        projectRemoteStateDispatcher.drainedEntries.flush();
        // Released after the flush, so the next dispatch sees an empty drainedEntries.
        ProjectRemoteStateDispatcher.unlockIfLocked(projectRemoteStateDispatcher.mutex);
        Logger2.info(CoroutineUtils.componentResolver().getLogger(), "Successfully updated user state for project " + projectRemoteStateDispatcher.projectTag, null, new Object[0], 6);
        return Unit.INSTANCE;
    }
}
