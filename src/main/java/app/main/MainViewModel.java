/*
 * ViewModel holding two streams. One is a mutable state flow whose value starts as null. The other
 * is a shared event flow built by CoroutineUtils.createSharedFlow with the arguments 1, 0 and 6.
 */
package app.main;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.StateFlowKt;

import geomap.CoroutineUtils;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class MainViewModel extends ViewModel {
    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(null);
    public final MutableSharedFlow events = CoroutineUtils.createSharedFlow(1, 0, 6);
}
