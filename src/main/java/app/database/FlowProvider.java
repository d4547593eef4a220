/*
 * Exposes one StateFlow through getStateFlow, giving implementers a single observable state
 * source.
 */
package app.database;

import kotlinx.coroutines.flow.StateFlow;

public interface FlowProvider {
    StateFlow getStateFlow();
}
