package app.main;

import androidx.lifecycle.ViewModel;

import flows.StateFlows;

import geomap.CoroutineUtils;

import kotlinx.coroutines.flow.e1_2;
import kotlinx.coroutines.flow.w0_2;

public final class MainViewModel extends ViewModel {
    /**
     * Holds null until a first value is set.
     */
    public final e1_2 stateFlow = StateFlows.createStateFlow(null);
    public final w0_2 events = CoroutineUtils.createSharedFlow(1, 0, 6);
}
