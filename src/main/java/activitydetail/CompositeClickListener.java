/*
 * One click listener serves three unrelated clicks, chosen by kind. Kinds 0 and 1 open the stage
 * detail route of the first schedule item in a list, from an ActivityDetailFragment or a
 * LorbeLorFragment. Any other kind marks a project as selected in a ProjectSwitchingAdapter. What
 * data and owner hold depends on kind, so the caller must pass the pair that branch casts to, or
 * onClick throws ClassCastException.
 */
package activitydetail;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData;
import com.allevan.lorroren.navigation.route.Route;
import fj.Intrinsics;
import geomap.CoroutineUtils;
import java.util.Iterator;
import java.util.List;
import dialogs.DialogBuilder;
import lorbelor.LorbeLorFragment;
import projectswitching.ProjectSwitchingAdapter;
import projectswitching.ProjectSwitchingAdapter.ProjectItem;
import projectswitching.ProjectSwitchingAdapter.ProjectSelectedEvent;
import projectswitching.ProjectSwitchingAdapter.ProjectSwitchingItem;
import projectswitching.ProjectSwitchingAdapter.ProjectSwitchingState;
import config.AppConfig;
import kotlin.collections.CollectionsKt;
import app.utils.CoreUtils;

public final class CompositeClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; every value other than 0 and 1 takes the project-selection
     * path.
     */
    public final int kind;
    /**
     * For kinds 0 and 1 a List of ScheduleItemViewData, otherwise the ProjectSwitchingAdapter.
     */
    public final Object data;
    /**
     * For kind 0 the ActivityDetailFragment, for kind 1 the LorbeLorFragment, otherwise the
     * clicked ProjectItem.
     */
    public final Object owner;

    public CompositeClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.data = obj;
        this.owner = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = 0;
        Object obj = this.data;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                List list = (List) obj;
                ActivityDetailFragment activityDetailFragment = (ActivityDetailFragment) obj2;
                int i3 = ActivityDetailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(list, "$this_with");
                Intrinsics.checkNotNullParameter(activityDetailFragment, "this$0");
                // Only the first schedule item's link is used, and an empty list makes first throw
                // NoSuchElementException. A null link, or a link the route resolver maps to no
                // route, ends the click without navigating.
                String str = ((ScheduleItemViewData) CollectionsKt.first(list)).stageDetailLink;
                if (str != null) {
                    Route route = ((AppConfig) activityDetailFragment.routeResolverLazy.getValue()).routeFor(str, null);
                    if (route != null) {
                        ((DialogBuilder) activityDetailFragment.navigatorLazy.getValue()).navigate(route, activityDetailFragment, false, false);
                        return;
                    }
                    return;
                }
                return;
            // Kind 1 repeats kind 0 for LorbeLorFragment, using its own resolver and
            // navigator.
            case 1:
                List list2 = (List) obj;
                LorbeLorFragment lorbeLorFragment = (LorbeLorFragment) obj2;
                int i4 = LorbeLorFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(list2, "$this_with");
                Intrinsics.checkNotNullParameter(lorbeLorFragment, "this$0");
                String str2 = ((ScheduleItemViewData) CollectionsKt.first(list2)).stageDetailLink;
                if (str2 != null) {
                    Route route2 = lorbeLorFragment.getRouteResolver().routeFor(str2, null);
                    if (route2 != null) {
                        lorbeLorFragment.getNavigator().navigate(route2, lorbeLorFragment, false, false);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Posts the selection event first, then moves the selection in the adapter state
                // and refreshes the affected rows.
                ProjectSwitchingAdapter projectSwitchingAdapter = (ProjectSwitchingAdapter) obj;
                ProjectItem projectItem = (ProjectItem) obj2;
                int i5 = ProjectSwitchingAdapter.ProjectSwitchingCompanion.ITEM_TYPE_PROJECT;
                Intrinsics.checkNotNullParameter(projectSwitchingAdapter, "this$0");
                Intrinsics.checkNotNullParameter(projectItem, "$project");
                CoreUtils.applyToService(CoroutineUtils.serviceScope(), new ProjectSelectedEvent(projectItem));
                ProjectSwitchingState projectSwitchingState = projectSwitchingAdapter.state;
                // The old selection's position must be searched before select changes selectedId,
                // or the search would land on the new row. Rows that are not ProjectItems compare
                // as a null id. Example: items [header, A, B] with B selected give 2, because
                // header and A miss and B matches.
                String selectedId = projectSwitchingState.selectedId();
                Iterator<ProjectSwitchingItem> it = projectSwitchingState.items().iterator();
                // position of the currently selected project, or -1 when none matches
                while (true) {
                    if (it.hasNext()) {
                        ProjectSwitchingItem projectSwitchingItem = it.next();
                        ProjectItem candidate;
                        if (projectSwitchingItem instanceof ProjectItem) {
                            candidate = (ProjectItem) projectSwitchingItem;
                        } else {
                            candidate = null;
                        }
                        if (Intrinsics.areEqual((Object) selectedId, (Object) (candidate != null ? candidate.id : null))) {
                            break;
                        }
                        i2++;
                    } else {
                        i2 = -1;
                        break;
                    }
                }
                // refresh both the previously selected row and the newly selected one
                RecyclerView.Adapter observable = projectSwitchingAdapter;
                // The old row is refreshed with the clicked item as payload, and the new row below
                // with no payload.
                observable.notifyItemRangeChanged(i2, 1, projectItem);
                // indexOf relies on ProjectItem equality; clicking A in the example above gives 1,
                // so rows 2 and 1 are refreshed.
                int indexOf = projectSwitchingState.items().indexOf(projectItem);
                projectSwitchingState.select(projectItem.id);
                observable.notifyItemRangeChanged(indexOf, 1, null);
                return;
        }
    }
}
