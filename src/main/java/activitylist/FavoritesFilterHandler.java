/*
 * Receives the on/off state of a favorites switch and sets the filtering mode of the fragment's
 * view model: MY_FAVORITES when on, DEFAULT when off.
 */
package activitylist;

import com.allevan.event.activity.viewmodel.ActivitiesListViewModel;
import com.allevan.lorroren.filtering.FilteringHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class FavoritesFilterHandler extends Lambda implements Function1 {
    public final ActivitiesListFragment fragment;

    public FavoritesFilterHandler(ActivitiesListFragment activitiesListFragment) {
        super(1);
        this.fragment = activitiesListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing means a null argument throws here, and a non-Boolean fails the cast, before any
        // mode changes.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ActivitiesListViewModel viewModel = this.fragment.getViewModel();
        viewModel.getClass();
        FilteringHandler.Mode mode = booleanValue ? FilteringHandler.Mode.MY_FAVORITES : FilteringHandler.Mode.DEFAULT;
        viewModel.filteringHandler.setMode(mode);
        return Unit.INSTANCE;
    }
}
