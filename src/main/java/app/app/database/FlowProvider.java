package app.database;

import kotlinx.coroutines.flow.i0_2;

public interface FlowProvider {
    /**
     * The single state flow this provider exposes.
     */
    i0_2 getStateFlow();
}
