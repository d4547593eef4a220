/*
 * Click handler that adds one performer to the favourites of the fragment's view model and then
 * reports the addition for analytics. The performer is captured at construction, while the view
 * model and layout data are read from the fragment on each click.
 */
package lorbelor;

import android.view.View;

import app.performers.AddToMyPerformersAnalytics;

import app.performers3.LorbeLorViewModel;

import app.utils.CoreUtils;

import com.allevan.event.performers.LorbeLorLayoutData;

import kotlin.jvm.functions.Function1;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import geomap.CoroutineUtils;

import schedule.detail.DetailViewData;

import kotlin.Unit;

public final class PerformerAddFavouriteClick extends Lambda implements Function1 {
    public final LorbeLorFragment fragment;
    public final DetailViewData<String> performer;

    public PerformerAddFavouriteClick(LorbeLorFragment lorbeLorFragment, DetailViewData<String> detailViewData) {
        super(1);
        this.fragment = lorbeLorFragment;
        this.performer = detailViewData;
    }

    @Override
    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        LorbeLorFragment lorbeLorFragment = this.fragment;
        LorbeLorViewModel viewModel = lorbeLorFragment.getViewModel();
        DetailViewData<String> detailViewData = this.performer;
        Intrinsics.checkNotNullParameter(detailViewData, "performer");
        // The favourite is stored before the analytics event is sent, so a failure while reporting
        // leaves the performer added.
        viewModel.favourites.put(detailViewData);
        // The event carries the screen name, the performer's item id and its name. The fragment's
        // layout data must be a LorbeLorLayoutData, or the cast throws.
        CoreUtils.applyToService(CoroutineUtils.getComponentResolver(), new AddToMyPerformersAnalytics(((LorbeLorLayoutData) lorbeLorFragment.getLayoutData()).analytics.screenName, detailViewData.itemId, detailViewData.name));
        return Unit.INSTANCE;
    }
}
