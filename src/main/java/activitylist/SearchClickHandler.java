/*
 * No-argument callback that shows a dialog for the search entry's destination, using the
 * fragment's lazily held dialog builder with the fragment itself as host.
 */
package activitylist;

import com.allevan.event.activity.ActivitiesListLayoutData;

import dialogs.DialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class SearchClickHandler extends Lambda implements Function0 {
    public final ActivitiesListFragment fragment;
    public final ActivitiesListLayoutData.Search search;

    public SearchClickHandler(ActivitiesListFragment activitiesListFragment, ActivitiesListLayoutData.Search search) {
        super(0);
        this.fragment = activitiesListFragment;
        this.search = search;
    }

    @Override
    public final Object invoke() {
        ActivitiesListFragment fragment = this.fragment;
        // getValue creates the builder on first use if it does not exist yet, so building this
        // handler does not create it.
        DialogBuilder.Companion.show((DialogBuilder) fragment.favoritesLazy.getValue(), this.search.destination, fragment);
        return Unit.INSTANCE;
    }
}
