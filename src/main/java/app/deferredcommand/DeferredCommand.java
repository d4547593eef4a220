/*
 * Contract for a command identified by a key that, given the current state, suspends and yields a
 * set of states.
 */
package app.deferredcommand;

import com.allevan.core.deferredcommand.DeferredCommandKey;
import com.allevan.core.deferredcommand.DeferredCommandState;

import java.util.Set;

import kotlin.coroutines.Continuation;

public interface DeferredCommand {
    DeferredCommandKey getKey();

    Object loadStates(DeferredCommandState currentState, Continuation<? super Set<DeferredCommandState>> continuation);
}
