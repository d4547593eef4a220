/*
 * Holds a NorriTia instance, a dispatcher kept as its coroutine context, and a project state flow
 * that starts at null. projects and mutableProjects refer to the same MutableStateFlow, so a value
 * set through one is read through the other.
 */
package app.projects;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.StateFlowKt;

import app.norritia.NorriTia;

public final class NorriTiaViewModel extends ViewModel {
    public final NorriTia norriTia;
    public final CoroutineContext scope;
    public final MutableStateFlow projects;
    public final MutableStateFlow mutableProjects;

    public NorriTiaViewModel(NorriTia norriTia, ExecutorCoroutineDispatcherImpl context) {
        Intrinsics.checkNotNullParameter(norriTia, "norriTia");
        this.norriTia = norriTia;
        this.scope = context;
        mutableProjects = StateFlowKt.MutableStateFlow(null);
        projects = mutableProjects;
    }
}
