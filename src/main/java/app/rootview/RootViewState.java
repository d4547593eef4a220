/*
 * Back-press state held in static fields. requestBackPress writes the latest root fragment into a
 * single MutableStateFlow, and backPressFlow is built over that same flow for readers such as
 * StateProviderFactory.
 */
package app.rootview;

import kotlinx.coroutines.flow.StateFlowKt;

import androidx.activity.OnBackPressedDispatcher;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.t0_2;

public final class RootViewState {
    public static final RootViewStateCompanion Companion = new RootViewStateCompanion();
    /**
     * The flow starts at null, so observers see null before the first request. StateFlow drops a
     * value equal to the current one, so requesting the same fragment twice in a row emits only
     * once.
     */
    public static final MutableStateFlow backPressRequests = StateFlowKt.MutableStateFlow(null);
    public static final t0_2 backPressFlow = new t0_2(backPressRequests);
    public static OnBackPressedDispatcher backPressedDispatcher;

    /** Puts the given root fragment forward to whoever observes the back-press flow. */
    public final void requestBackPress(Object rootFragment) {
        backPressRequests.setValue(rootFragment);
    }

    public static final class RootViewStateCompanion {

    }
}
