/*
 * One-argument action on a View that asks the fragment's MapView for its map asynchronously. Once
 * the map is ready, it is passed to OnMarkerClickListener, which requests the user location.
 */
package geomap;

import android.view.View;

import com.google.android.gms.maps.MapView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapViewInitAction extends Lambda implements Function1 {
    public final GeoMapFragment fragment;

    public MapViewInitAction(GeoMapFragment geoMapFragment) {
        super(1);
        this.fragment = geoMapFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        GeoMapFragment geoMapFragment = this.fragment;
        // mapView is a late-initialised property, so reading it before it is set raises the
        // uninitialised-property exception rather than a NullPointerException.
        MapView mapView = geoMapFragment.mapView;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapView");
            throw null;
        }
        mapView.getMapAsync(new OnMarkerClickListener(geoMapFragment));
        return Unit.INSTANCE;
    }
}
