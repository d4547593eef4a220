// Stand-in for Google Maps rendering (GUIDE §7): the served play-services-maps classes (GoogleMap, Marker,
// CameraUpdateFactory, BitmapDescriptorFactory) run unchanged, but the map delegate they talk to, which Google Play
// services would load, is this plain in-process one. It keeps the markers the app adds and shows each as a labelled
// view (its title); a tap on the label reaches the app's OnMarkerClickListener as a tap on the pin would. The camera
// keeps the last target and zoom it was moved to and reports each move to the camera-idle listener. The map loads once the
// view is attached, as Google's does after its first layout: the map-loaded callback is called, then the camera settles
// (camera idle).
package stubs.maps

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class StandInMapView(context: Context) : MapView(context) {

    private val labels = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val state = MapState()
    private val map: GoogleMap by lazy { GoogleMap(proxy(IGoogleMapDelegate::class.java, MapDelegate())) }

    init {
        installFactories()
        addView(labels)
    }

    /** The map is ready at once: there is nothing to load. */
    override fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(map)

    // Nothing to create, start or save: no Play services map lives behind this view.
    override fun onCreate(savedInstanceState: Bundle?) {}
    override fun onStart() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onStop() {}
    override fun onDestroy() {}
    override fun onLowMemory() {}
    override fun onSaveInstanceState(outState: Bundle) {}

    private class MapState {
        var target = LatLng(0.0, 0.0)
        var zoom = 2f
        var myLocation = false
        var markerClickListener: Pair<Any, Class<*>>? = null
        var cameraIdleListener: Pair<Any, Class<*>>? = null
        var mapLoadedCallback: Pair<Any, Class<*>>? = null
        var loaded = false
    }

    /** One update of CameraUpdateFactory: its factory method's name and arguments. */
    private class CameraUpdate(val name: String, val args: List<Any?>)

    private inner class MapDelegate : InvocationHandler {
        init {
            post { loaded(); settled() }
        }

        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
            val arguments = args?.toList().orEmpty()
            return when (method.name) {
                "addMarker" -> addMarker(method.returnType, arguments[0] as MarkerOptions)
                "setOnMarkerClickListener" -> { state.markerClickListener = arguments[0]?.let { it to method.parameterTypes[0] }; null }
                "setOnCameraIdleListener" -> { state.cameraIdleListener = arguments[0]?.let { it to method.parameterTypes[0] }; null }
                // A callback given after the load is called at once, as Google's map does.
                "setOnMapLoadedCallback" -> { state.mapLoadedCallback = arguments[0]?.let { it to method.parameterTypes[0] }; if (state.loaded) loaded(); null }
                "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
                    move(updateOf(arguments[0]))
                    null
                }
                "getCameraPosition" -> CameraPosition(state.target, state.zoom, 0f, 0f)
                "setMyLocationEnabled" -> { state.myLocation = arguments[0] as Boolean; null }
                "isMyLocationEnabled" -> state.myLocation
                "setMapStyle" -> true
                "getMaxZoomLevel" -> 21f
                "getMinZoomLevel" -> 2f
                "clear" -> { labels.removeAllViews(); null }
                else -> defaultFor(proxy, method, arguments)
            }
        }
    }

    private fun updateOf(wrapper: Any?): CameraUpdate? =
        (wrapper as? Proxy)?.let { Proxy.getInvocationHandler(it) as? UpdateHolder }?.update

    private fun move(update: CameraUpdate?) {
        update ?: return
        when (update.name) {
            "newLatLng" -> state.target = update.args[0] as LatLng
            "newLatLngZoom" -> { state.target = update.args[0] as LatLng; state.zoom = update.args[1] as Float }
            "newCameraPosition" -> (update.args[0] as CameraPosition).let { state.target = it.target; state.zoom = it.zoom }
            "newLatLngBounds", "newLatLngBoundsWithSize" -> { state.target = (update.args[0] as LatLngBounds).center; state.zoom = 16f }
            "zoomTo" -> state.zoom = update.args[0] as Float
            "zoomBy" -> state.zoom += update.args[0] as Float
            "zoomIn" -> state.zoom += 1f
            "zoomOut" -> state.zoom -= 1f
        }
        settled()
    }

    /** The camera has settled: the camera-idle listener hears it. */
    private fun settled() {
        state.cameraIdleListener?.let { (listener, type) -> callSingle(listener, type, emptyList()) }
    }

    /** The map has loaded: its loaded callback is called, once. */
    private fun loaded() {
        state.loaded = true
        state.mapLoadedCallback?.let { (callback, type) -> callSingle(callback, type, emptyList()) }
        state.mapLoadedCallback = null
    }

    /** A marker: its options, and a label view that stands for its pin until it is removed. */
    private fun addMarker(type: Class<*>, options: MarkerOptions): Any {
        val label = TextView(context).apply { text = options.title ?: "${options.position.latitude}, ${options.position.longitude}" }
        lateinit var marker: Any
        marker = proxy(type) { self, method, args ->
            val arguments = args?.toList().orEmpty()
            // The marker delegate's methods bear play-services-maps 19.0.0's short names: Marker.remove calls zzo,
            // getPosition zzj, getTitle zzm, getId zzk.
            when {
                method.name == "zzo" -> { labels.removeView(label); null }
                method.name == "zzj" -> options.position
                method.name == "zzm" -> options.title
                method.name == "zzk" -> "m${System.identityHashCode(self)}"
                // Marker.equals and Marker.hashCode ask the delegate: the same marker is the same proxy.
                method.returnType == Boolean::class.javaPrimitiveType && arguments.size == 1 && type.isInstance(arguments[0]) -> self === arguments[0]
                method.returnType == Int::class.javaPrimitiveType && arguments.isEmpty() -> System.identityHashCode(self)
                else -> defaultFor(self, method, arguments)
            }
        }
        label.setOnClickListener {
            state.markerClickListener?.let { (listener, type) -> callSingle(listener, type, listOf(marker)) }
        }
        labels.addView(label)
        return marker
    }

    /** Calls the listener's method of [type] (the listener interface GoogleMap wraps the app's listener in) that takes [args]. */
    private fun callSingle(listener: Any, type: Class<*>, args: List<Any>) {
        val method = type.methods.first { m ->
            m.declaringClass != android.os.IInterface::class.java && m.parameterTypes.size == args.size &&
                m.parameterTypes.withIndex().all { (i, t) -> t.isInstance(args[i]) }
        }
        method.invoke(listener, *args.toTypedArray())
    }

    private class UpdateHolder(val update: CameraUpdate) : InvocationHandler {
        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = defaultFor(proxy, method, args?.toList().orEmpty())
    }

    private companion object {
        @Volatile
        var installed = false

        /** CameraUpdateFactory and BitmapDescriptorFactory ask the map's delegates too; these make plain values. */
        fun installFactories() {
            if (installed) return
            installed = true
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { _, method, args ->
                if (method.declaringClass == Any::class.java) defaultFor(null, method, args?.toList().orEmpty())
                else proxy(IObjectWrapper::class.java, UpdateHolder(CameraUpdate(method.name, args?.toList().orEmpty())))
            })
            BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzi::class.java) { _, method, args ->
                if (method.declaringClass == Any::class.java) defaultFor(null, method, args?.toList().orEmpty())
                else proxy(IObjectWrapper::class.java) { p, m, a -> defaultFor(p, m, a?.toList().orEmpty()) }
            })
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> proxy(type: Class<T>, handler: InvocationHandler): T =
            Proxy.newProxyInstance(StandInMapView::class.java.classLoader, arrayOf(type), handler) as T

        /** Object's own methods, then a plain value of the return type (another stand-in for a delegate type). */
        fun defaultFor(self: Any?, method: Method, args: List<Any?>): Any? = when {
            method.name == "equals" && args.size == 1 -> self === args[0]
            method.name == "hashCode" && args.isEmpty() -> System.identityHashCode(self)
            method.name == "toString" && args.isEmpty() -> "StandIn(${method.declaringClass.simpleName})"
            method.returnType == Void.TYPE -> null
            method.returnType == Boolean::class.javaPrimitiveType -> false
            method.returnType == Int::class.javaPrimitiveType -> 0
            method.returnType == Long::class.javaPrimitiveType -> 0L
            method.returnType == Float::class.javaPrimitiveType -> 0f
            method.returnType == Double::class.javaPrimitiveType -> 0.0
            method.returnType.isInterface -> proxy(method.returnType) { p, m, a -> defaultFor(p, m, a?.toList().orEmpty()) }
            else -> null
        }
    }
}
