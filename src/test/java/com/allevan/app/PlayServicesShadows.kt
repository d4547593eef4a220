package com.allevan.app

import android.content.Context
import android.os.Bundle
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowViewGroup
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.util.reflector.Static
import stubs.location.StandInGeofencingClient
import stubs.location.StandInLocationClient
import stubs.maps.StandInMapView

// The host's side of Google Play services, which these machines lack: the app asks play-services-maps and
// play-services-location for its map and clients as a phone build does, and these shadows (named in
// robolectric.properties, so for the start command, the whole-app tests and the unit tests alike) hand it the
// stand-ins of stubs/ in their place.

/** The app's MapView shows the stand-in map (stubs/maps) inside it and hands it its calls. */
@Implements(MapView::class)
class ShadowMapView : ShadowViewGroup() {
    @RealObject private lateinit var view: MapView
    private val map by lazy { StandInMapView(view.context).also { view.addView(it) } }

    @Implementation fun getMapAsync(callback: OnMapReadyCallback) = map.getMapAsync(callback)
    @Implementation fun onCreate(savedInstanceState: Bundle?) = map.onCreate(savedInstanceState)
    @Implementation fun onStart() = map.onStart()
    @Implementation fun onResume() = map.onResume()
    @Implementation fun onPause() = map.onPause()
    @Implementation fun onStop() = map.onStop()
    @Implementation fun onDestroy() = map.onDestroy()
    @Implementation fun onLowMemory() = map.onLowMemory()
    @Implementation fun onSaveInstanceState(outState: Bundle) = map.onSaveInstanceState(outState)
}

/** LocationServices gives the stand-in geofencing client and fused location client (stubs/location). */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic @Implementation
        fun getGeofencingClient(context: Context): GeofencingClient = StandInGeofencingClient(context)

        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            StandInLocationClient(reflector(Served::class.java).getFusedLocationProviderClient(context))
    }

    /** play-services-location's own LocationServices, for the client the stand-in hands its other calls to. */
    @ForType(LocationServices::class)
    interface Served {
        @Static @Direct
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient
    }
}
