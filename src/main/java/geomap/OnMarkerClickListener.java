/*
 * Map-ready callback that hands the ready GoogleMap to the fragment's requestLocation.
 * MapViewInitAction registers it through MapView.getMapAsync, so requestLocation runs only after
 * the map exists.
 */
package geomap;

import app.utils.ProjectSwitchingMapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import coroutines.CoroutineBuilders;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class OnMarkerClickListener implements OnMapReadyCallback {
    public final GeoMapFragment fragment;

    public OnMarkerClickListener(GeoMapFragment geoMapFragment) {
        this.fragment = geoMapFragment;
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap map) {
        KProperty<Object>[] kPropertyArr = GeoMapFragment.propertyDelegates;
        GeoMapFragment geoMapFragment = this.fragment;
        // Checks that the captured fragment reference is non-null before it is used.
        Intrinsics.checkNotNullParameter(geoMapFragment, "this$0");
        geoMapFragment.requestLocation(map);
    }
}
