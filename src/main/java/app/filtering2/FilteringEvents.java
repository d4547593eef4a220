package app.filtering2;

import com.allevan.lorroren.filtering.FilteringHandler;

import app.filter.FilterSelectorData;

import kotlinx.coroutines.flow.d1_2;

/**
 * FilteringHandler that additionally exposes FilterSelectorData through d1_2.
 */
public interface FilteringEvents extends FilteringHandler {
    d1_2<FilterSelectorData> getSelectorData();
}
