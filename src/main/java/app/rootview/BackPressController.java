package app.rootview;

import androidx.fragment.app.y_2;

import kotlinx.coroutines.flow.i0_2;

import ti.Unit;

import xi.Continuation;

/**
 * Contract for suspending back-press handling and observing back presses per owner.
 */
public interface BackPressController {
    Object handleBackPress(Continuation<? super Unit> paramContinuation);

    i0_2 observeBackPress(y_2 paramOwner, boolean paramBoolean);
}
