package app.deferredcommand;

import androidx.lifecycle.o_2;

import com.allevan.core.deferredcommand.DeferredCommandState;

import ti.Unit;
import xi.Continuation;

/**
 * Persists command states for later loading.
 */
public interface DeferredCommandStateStore extends o_2 {
    /**
     * Saves states for the given current state and completes with Unit.
     */
    Object saveStates(DeferredCommandState currentState, Continuation<? super Unit> continuation);
}
