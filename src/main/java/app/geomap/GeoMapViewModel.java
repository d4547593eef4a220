package app.geomap;

import androidx.lifecycle.ViewModel;

import com.allevan.lorroren.filtering.FilteringHandler;

import kotlinx.coroutines.flow.MutableStateFlow;

import locationservice.LocationService;

import app.location.permissions.MapStore;

import navigation.feature.FeatureInitializerProvider;

import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import com.allevan.maps.geomap.data.MapData;

/**
 * Holds the geomap screen's dependencies, all supplied by ViewModelFactory.
 */
public final class GeoMapViewModel extends ViewModel {
    public final LocationService configProvider;
    public final FilteringHandler filterHandler;
    public final MapStore mapStore;
    public final FeatureInitializerProvider navigator;
    public final MutableStateFlow stateFlow;
    /** What the map may show (the user's position once allowed). */
    public final geomap.MapOptions mapOptions;

    public GeoMapViewModel(LocationService configProvider, MapStore mapStore, FeatureInitializerProvider navigator, FilteringHandler filterHandler) {
        this.configProvider = configProvider;
        this.mapStore = mapStore;
        this.navigator = navigator;
        this.filterHandler = filterHandler;
        // State starts as null until a first value is published.
        this.stateFlow = StateFlowKt.MutableStateFlow(null);
        this.mapOptions = new geomap.MapOptions(configProvider);
    }

    /**
     * The features of mapData that pass the screen's filter and show at the map's zoom (stateFlow,
     * null until the camera first settles): a new list on each filter or zoom change.
     */
    public final Flow<java.util.List<MapData.Feature>> visibleFeatures(MapData mapData) {
        return FlowKt.combine(this.filterHandler.getFilterFlow(), this.stateFlow, new MapPinsFilter(mapData, null));
    }
}
