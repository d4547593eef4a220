/*
 * Handles a click that adds one activity to the user's favorites. invoke gets the fragment's view
 * model and adds the activity to that model's favorites repository. It then dispatches an
 * AddToMyActivitiesAnalytics event through CoreUtils.applyToService on the service coroutine
 * scope, carrying the activity's id as a long, the screen name from the fragment's layout data and
 * the activity's name.
 */
package activitydetail;

import app.activity.ActivityDetailViewModel;
import android.view.View;
import com.allevan.event.activity.ActivityDetailLayoutData;
import kotlin.jvm.functions.Function1;
import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import geomap.CoroutineUtils;
import analytics.myactivities.AddToMyActivitiesAnalytics;
import schedule.detail.DetailViewData;
import kotlin.Unit;
import app.utils.CoreUtils;

public final class AddFavoriteClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final DetailViewData<Long> activity;
    public final ActivityDetailFragment fragment;

    public AddFavoriteClick(ActivityDetailFragment activityDetailFragment, DetailViewData<Long> detailViewData) {
        super(1);
        this.fragment = activityDetailFragment;
        this.activity = detailViewData;
    }

    @Override
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        int i = ActivityDetailFragment.DEFAULT_INDEX;
        ActivityDetailFragment activityDetailFragment = this.fragment;
        ActivityDetailViewModel activityViewModel = activityDetailFragment.getActivityViewModel();
        DetailViewData<Long> detailViewData = this.activity;
        activityViewModel.getClass();
        Intrinsics.checkNotNullParameter(detailViewData, "activity");
        activityViewModel.favoritesRepository.add(detailViewData);
        // The id is read through Number because the generic type is erased. A null itemId makes
        // longValue throw, and layout data of another type makes the cast throw; both happen after
        // the repository was already changed.
        CoreUtils.applyToService(CoroutineUtils.serviceScope(), new AddToMyActivitiesAnalytics(((Number) detailViewData.itemId).longValue(), ((ActivityDetailLayoutData) activityDetailFragment.getLayoutData()).analytics.screenName, detailViewData.name));
        return Unit.INSTANCE;
    }
}
