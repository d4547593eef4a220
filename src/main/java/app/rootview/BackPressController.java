package app.rootview;

import androidx.fragment.app.FragmentManager;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Contract for suspending back-press handling and observing back presses per owner.
 */
public interface BackPressController {
    Object handleBackPress(Continuation<? super Unit> paramContinuation);

    StateFlow observeBackPress(FragmentManager paramOwner, boolean paramBoolean);
}
