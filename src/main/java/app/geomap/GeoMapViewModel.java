package app.geomap;

import androidx.lifecycle.ViewModel;

import com.allevan.lorroren.filtering.FilteringHandler;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.config.ConfigProvider;

import app.location.permissions.MapStore;

import navigation.feature.FeatureInitializerProvider;

import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the geomap screen's dependencies, all supplied by ViewModelFactory.
 */
public final class GeoMapViewModel extends ViewModel {
    public final ConfigProvider configProvider;
    public final FilteringHandler filterHandler;
    public final MapStore mapStore;
    public final FeatureInitializerProvider navigator;
    public final MutableStateFlow stateFlow;

    public GeoMapViewModel(ConfigProvider configProvider, MapStore mapStore, FeatureInitializerProvider navigator, FilteringHandler filterHandler) {
        this.configProvider = configProvider;
        this.mapStore = mapStore;
        this.navigator = navigator;
        this.filterHandler = filterHandler;
        // State starts as null until a first value is published.
        this.stateFlow = StateFlowKt.MutableStateFlow(null);
    }
}
