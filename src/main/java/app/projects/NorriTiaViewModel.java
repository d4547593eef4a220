package app.projects;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.e1_2;

import wl.r0_2;

import xi.f_2;

import ak.b_2;

import app.norritia.NorriTia;

public final class NorriTiaViewModel extends ViewModel {
    public final NorriTia norriTia;
    public final f_2 scope;
    public final e1_2 projects;
    public final e1_2 mutableProjects;

    public NorriTiaViewModel(NorriTia norriTia, r0_2 context) {
        Intrinsics.checkNotNullParameter(norriTia, "norriTia");
        this.norriTia = norriTia;
        this.scope = context;
        // projects and mutableProjects are the same object, created with a null initial value, so
        // readers of projects see every write made through mutableProjects.
        mutableProjects = b_2.d(null);
        projects = mutableProjects;
    }
}
