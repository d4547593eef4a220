package geomap;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The map calls that go to the map's delegate (a remote one on a phone), declared with the
 * RemoteException that PinBitmapCollector turns into RuntimeRemoteException.
 */
final class MapCalls {
    private MapCalls() {
    }

    static void remove(Marker marker) throws RemoteException {
        marker.remove();
    }

    static Marker addMarker(GoogleMap map, MarkerOptions options) throws RemoteException {
        return map.addMarker(options);
    }
}
