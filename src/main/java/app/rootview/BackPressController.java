/*
 * Contract for the root-layout controller. RootViewModule binds it as a singleton built by
 * RootViewScopeFactory.
 */
package app.rootview;

import androidx.fragment.app.FragmentManager;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface BackPressController {
    /**
     * This is a suspending function: the Continuation is the coroutine continuation, and the
     * Object result may be a suspension marker.
     */
    Object updateRootLayout(Continuation<? super Unit> paramContinuation);

    StateFlow setupRootLayout(FragmentManager paramOwner, boolean paramBoolean);
}
