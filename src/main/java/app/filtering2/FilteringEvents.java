/*
 * Filtering handler that also exposes the current filter selector data as a StateFlow.
 */
package app.filtering2;

import com.allevan.lorroren.filtering.FilteringHandler;

import app.filter.FilterSelectorData;

import kotlinx.coroutines.flow.StateFlow;

public interface FilteringEvents extends FilteringHandler {
    StateFlow<FilterSelectorData> getSelectorFlow();
}
