/*
 * Keeps the tag selection for project switching. The selected tag starts at the provider's current
 * value, and after that only setSelectedTag changes it. items is a list assigned from outside;
 * getItems throws if it was never set.
 */
package app.projects;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import content.async.ProjectTagProvider;

import projectswitching.ProjectSwitchingContract;

public final class ProjectTagViewModel extends ViewModel implements ProjectSwitchingContract.TagSelection {
    public List<? extends ProjectSwitchingContract.ProjectListItem> items;
    public final ProjectTagProvider projectTagProvider;
    public String selectedTag;

    public ProjectTagViewModel(ProjectTagProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "projectTagProvider");
        this.projectTagProvider = provider;
        // The provider is asked for its current tag once, at construction.
        selectedTag = provider.current();
    }

    @Override
    public void setSelectedTag(String tag) {
        this.selectedTag = tag;
    }

    @Override
    public String getSelectedTag() {
        return this.selectedTag;
    }

    @Override
    public List<ProjectSwitchingContract.ProjectListItem> getItems() {
        // A null list means items was never assigned, which raises an uninitialized-property error
        // instead of returning null.
        List list = this.items;
        if (list != null) {
            return (List<ProjectSwitchingContract.ProjectListItem>) list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("items");
        throw null;
    }
}
