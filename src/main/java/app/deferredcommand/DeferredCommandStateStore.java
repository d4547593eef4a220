/*
 * Lifecycle observer that persists the current deferred-command state through a suspending save
 * call returning Unit.
 */
package app.deferredcommand;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.allevan.core.deferredcommand.DeferredCommandState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DeferredCommandStateStore extends DefaultLifecycleObserver {
    Object saveStates(DeferredCommandState currentState, Continuation<? super Unit> continuation);
}
