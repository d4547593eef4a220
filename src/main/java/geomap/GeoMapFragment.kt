package geomap

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import analytics.event.EventSink
import app.geomap.GeoMapViewModel
import app.install.LocalStorageProperty
import app.install.StoreAdapter
import app.install.UrlSubstituter
import app.utils.CallResult
import app.utils.CoreUtils
import app.utils.ProjectSwitchingMapper
import app.utils.trackEvent
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBar
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.navigation.route.Route
import com.allevan.maps.geomap.GeoMapLayoutData
import com.allevan.maps.geomap.data.MapData
import com.allevan.newyorkcomiccon.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.button.MaterialButton
import dialogs.DialogBuilder
import filter.FilteringBarData
import fonts.Fonts
import injection.ParametersHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import serialization.codec.Codec
import serialization.codec.decodeFromString
import ui.fragment.BaseFragment
import theme.Theme
import theme.filteringBar
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.ln
import kotlin.math.max
import kotlin.reflect.KProperty

/**
 * "Maps.GeoMap": the venue map. It finds its layout (GeoMapLayoutData) in GeoMapLayoutStore under the
 * [RedirectionHash] GeoMapFeatureHandler gave it, shows a pin per Point feature that passes the filter and
 * the zoom (GeoMapViewModel.visibleFeatures, drawn by PinBitmapCollector), the other features as shapes, and
 * the search and my-location buttons. A pin's tap (onMarkerClick) opens its route: "Maps.LocationDetail" in
 * the bottom sheet below the map, any other route through navigation; a pin without route changes nothing.
 */
class GeoMapFragment(hash: RedirectionHash?) : BaseFragment<RedirectionHash>(hash) {

    constructor() : this(null)

    override val redirectionHash: RedirectionHash get() = layoutData()

    override fun parseLayoutData(content: String): RedirectionHash = Codec.Companion.decodeFromString(content)

    override val binding: GeoMapBinding by lazy { GeoMapBinding(requireContext()) }

    lateinit var mapView: MapView

    val viewModel: GeoMapViewModel by lazy {
        val filtering = mutableMapOf<FilteringHandler.Mode, com.allevan.lorroren.filtering.FilteringInfo>()
        storedLayout()?.filteringInfo?.let { filtering[FilteringHandler.Mode.DEFAULT] = it }
        CallResult.unwrap(
            getResolver().get(ViewModel::class, GeoMapViewModel::class.java, ParametersHolder(FilteringHandler.Mode.DEFAULT, filtering)),
        ) as GeoMapViewModel
    }

    /** The route opener: the search button's link and the routes of pins that do not open in the sheet. */
    @JvmField
    val mapDataProvider: Lazy<DialogBuilder> = lazy { getResolver().get<DialogBuilder>() }

    val routeNavigator: DialogBuilder get() = mapDataProvider.value

    val eventTracker = EventTracker

    private val layouts: LocalStorageProperty<Map<RedirectionHash, GeoMapLayoutData?>> by lazy {
        val storage = getResolver().get<UrlSubstituter>("LayoutDataLocalStorage")
        val store = GeoMapLayoutStore(StoreAdapter(ProjectSwitchingMapper.toAdapter(storage.projectContext)))
        @Suppress("UNCHECKED_CAST")
        store.dataProperty.getValue(store, GeoMapLayoutStore.properties[0]) as LocalStorageProperty<Map<RedirectionHash, GeoMapLayoutData?>>
    }

    /**
     * This screen's layout, once GeoMapFeatureHandler has stored it: the handler stores it on its own scope
     * while the screen is being made, so the stored layouts are read again until they hold this screen's.
     */
    val layoutDataFlow: Flow<GeoMapLayoutData> by lazy {
        val stored = flow {
            while (true) {
                val all = layouts.get()
                emit(all)
                if (all[redirectionHash] != null) break
                delay(STORE_POLL_MS)
            }
        }
        LayoutDataFlow(stored, this).filterNotNull()
    }

    private fun storedLayout(): GeoMapLayoutData? = layouts.get()[redirectionHash]

    /** The markers on the map and the feature each stands for. */
    @JvmField
    val addFeatureMarker = LinkedHashMap<Marker, MapData.Feature>()

    /** The selected feature's marker (drawn large). */
    @JvmField
    var computeZoomLevel: Marker? = null

    /** The feature whose pin is selected, kept across re-creation by its id. */
    var selectedFeature: MapData.Feature? = null
        private set
    private var selectedFeatureId: String? = null

    /** The route of the last pin tapped. */
    var routeOnTap: Route? = null

    /** The filtering bar's state for this screen, as the filter handler builds it. */
    val filteringBarData = MutableStateFlow<FilteringBarData?>(null)

    /** The camera of an earlier visit (the shared MapStore), which the map keeps instead of fitting the pins. */
    var savedCameraState: CameraPosition? = null
        private set

    private var googleMap: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedFeatureId = savedInstanceState?.getString(SELECTED_FEATURE)
        savedCameraState = viewModel.mapStore.cameraPosition.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mapView = MapView(requireContext())
        binding.mapHolder.addView(mapView)
        mapView.onCreate(savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            val layout = layoutDataFlow.first()
            binding.title.text = layout.title.orEmpty()
            binding.title.visibility = if (layout.title == null) View.GONE else View.VISIBLE
            setupSearchButton(layout)
            setupMyCurrentLocationButton(layout)
        }
        viewLifecycleOwner.lifecycleScope.launch { MapRefreshCoroutine(this@GeoMapFragment).invokeSuspend() }
        viewLifecycleOwner.lifecycleScope.launch { setupFiltering() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SELECTED_FEATURE, selectedFeature?.id)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        mapView.onDestroy()
        super.onDestroyView()
    }

    /** Sets the map up once it is ready (SetupMapCoroutine). */
    suspend fun initMapView() = SetupMapCoroutine(this).invokeSuspend()

    /** The bar above the map shows the pins' filtering (filteringBarData) as the locations list's does; a choice re-filters the pins. */
    private suspend fun setupFiltering() = filteringBarData.filterNotNull().collect { data ->
        val bar = binding.filteringBar
        if (!bar.isConfigured) {
            bar.visibility = View.VISIBLE
            bar.configure(Theme.colors.filteringBar, Fonts.current.filteringBar, false, viewLifecycleOwner.lifecycleScope)
        }
        bar.bind(data)
    }

    private fun setupSearchButton(layout: GeoMapLayoutData) {
        val search = layout.search ?: return
        binding.search.visibility = View.VISIBLE
        val action = SearchClickAction(this, search)
        binding.search.setOnClickListener { action.invoke(it) }
    }

    private fun setupMyCurrentLocationButton(layout: GeoMapLayoutData) {
        if (!layout.enabled) return
        binding.myLocation.visibility = View.VISIBLE
        val action = MapViewInitAction(this)
        binding.myLocation.setOnClickListener { action.invoke(it) }
    }

    /** The my-location button's job (OnMarkerClickListener hands the ready map here): ask, then show the user. */
    fun requestLocation(map: GoogleMap) {
        viewLifecycleOwner.lifecycleScope.launch { LocationRequestContinuation(map, this@GeoMapFragment).run() }
    }

    /** The camera settled: the zoom the pins are filtered by, and the shared camera for the next visit. */
    fun onCameraIdle(map: GoogleMap) {
        val position = map.cameraPosition
        viewModel.stateFlow.value = position.zoom.toInt()
        viewModel.mapStore.cameraPosition.value = position
    }

    /** Fits the camera to the features shown, once the map is ready; on a return visit (my location asked) to the user's position as well. */
    suspend fun updateCameraBounds(isReturnVisit: Boolean) {
        val map = googleMap ?: suspendCoroutine { ready -> mapView.getMapAsync { ready.resume(it) } }
        val layout = layoutDataFlow.first()
        val bounds = getFeatureBounds(layout.mapData.features.filter { it.geometry.type == MapData.GeometryType.Point }) ?: return
        val target = if (isReturnVisit) map.myLocation?.let { bounds.including(com.google.android.gms.maps.model.LatLng(it.latitude, it.longitude)) } ?: bounds else bounds
        withContext(Dispatchers.Main) { map.moveCamera(CameraUpdateFactory.newLatLngBounds(target, CAMERA_PADDING)) }
    }

    /** The bounds of [features] (all of the layout's when null); null without any position. */
    fun getFeatureBounds(features: List<MapData.Feature>?): LatLngBounds? {
        val all = features ?: storedLayout()?.mapData?.features ?: return null
        val positions = all.flatMap { it.geometry.positions() }
        if (positions.isEmpty()) return null
        val builder = LatLngBounds.builder()
        positions.forEach { builder.include(it) }
        return builder.build()
    }

    /** The zoom at which [bounds] fill the map's width; the map is not zoomed out further. */
    fun calculateMinZoom(bounds: LatLngBounds): Double? {
        val span = bounds.northeast.longitude - bounds.southwest.longitude
        if (span <= 0.0) return null
        val widthDp = max(mapView.width, resources.displayMetrics.widthPixels) / resources.displayMetrics.density
        return ln(360.0 * widthDp / (256.0 * span)) / ln(2.0)
    }

    /** Keeps the pins in step with the filter and the zoom (CollectMapPinsContinuation). */
    suspend fun collectMapPins() = CollectMapPinsContinuation(this).run()

    /** The map's backdrop takes the layout's colour, when it has one. */
    suspend fun addBackgroundOverlay(map: GoogleMap) {
        googleMap = map
        val color = layoutDataFlow.first().color ?: return
        withContext(Dispatchers.Main) { mapView.setBackgroundColor(CoreUtils.resolveColor(color)) }
    }

    /** Draws the features that are not pins (the venue's areas) as shapes under the pins. */
    suspend fun loadFeatures(map: GoogleMap) {
        val shapes = layoutDataFlow.first().mapData.features
            .filter { it.geometry.type == MapData.GeometryType.Polygon || it.geometry.type == MapData.GeometryType.MultiPolygon }
            .map { feature ->
                PolygonOptions().addAll(feature.geometry.positions())
                    .fillColor(feature.properties.style?.markerColor?.let { CoreUtils.resolveColor(it) } ?: SHAPE_COLOR)
                    .strokeWidth(2f)
            }
        withContext(Dispatchers.Main) { shapes.forEach { map.addPolygon(it) } }
    }

    /** Selects again the pin that was selected before the screen was re-created. */
    fun updateSelectedFeature() {
        val id = selectedFeatureId ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val feature = layoutDataFlow.first().mapData.features.firstOrNull { it.id == id } ?: return@launch
            PinTapContinuation(feature, this@GeoMapFragment).run()
        }
    }

    /** Draws [feature]'s pin (PinBitmapCollector), [selected] at twice the size. */
    fun addFeatureMarker(map: GoogleMap, feature: MapData.Feature, selected: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            flowOf<android.graphics.drawable.Drawable?>(null)
                .collect(PinBitmapCollector<Any>(this@GeoMapFragment, feature.properties.style, selected, feature, map))
        }
    }

    /** A pin's tap: logged, then its route opens (PinTapContinuation). */
    fun onMarkerClick(marker: Marker): Boolean {
        val feature = addFeatureMarker[marker] ?: return false
        viewLifecycleOwner.lifecycleScope.launch {
            val layout = layoutDataFlow.first()
            eventTracker.track(PointTapEvent(feature.properties.name.orEmpty(), feature.id.orEmpty(), layout.analytics.screenName))
            PinTapContinuation(feature, this@GeoMapFragment).run()
        }
        return true
    }

    /** Draws the selected pin small again. */
    fun clearSelection() {
        val feature = selectedFeature ?: return
        selectedFeature = null
        val map = googleMap ?: return
        addFeatureMarker(map, feature, false)
    }

    fun selectFeature(feature: MapData.Feature) {
        selectedFeature = feature
        val map = googleMap ?: return
        addFeatureMarker(map, feature, true)
    }

    /** Shows the bottom sheet while it holds a screen (a tapped location), hides it otherwise. */
    fun postSheetUpdate(instant: Boolean) {
        val sheet = binding.sheet
        val update = Runnable {
            childFragmentManager.executePendingTransactions()
            val shown = childFragmentManager.findFragmentById(R.id.bottom_sheet_fragment_holder) != null
            sheet.visibility = if (shown) View.VISIBLE else View.GONE
        }
        if (instant) update.run() else sheet.post(update)
    }

    /** Sends the screen's analytics events. */
    object EventTracker {
        fun track(event: EventSink) = getResolver().trackEvent(event)
    }

    /** The map screen's views: the title, the filtering bar, the map with its buttons, and the bottom sheet below. */
    class GeoMapBinding(context: Context) : ViewBinding {
        val title = TextView(context).apply { textSize = 20f; setPadding(32, 24, 32, 8) }
        val filteringBar = FilteringBar(context).apply { visibility = View.GONE }
        val mapHolder = FrameLayout(context)
        val search = MaterialButton(context).apply { text = "Search"; contentDescription = "Search"; visibility = View.GONE }
        val myLocation = MaterialButton(context).apply { text = "My location"; contentDescription = "My location"; visibility = View.GONE }
        val sheet = FrameLayout(context).apply {
            id = R.id.bottom_sheet_fragment_holder
            setBackgroundResource(R.drawable.bottom_sheet_rounded_background)
            visibility = View.GONE
        }
        private val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(filteringBar)
            addView(FrameLayout(context).apply {
                addView(mapHolder, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(search)
                    addView(myLocation)
                }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(sheet, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }

        override fun getRoot(): View = root
    }

    companion object {
        private const val SELECTED_FEATURE = "selectedFeature"
        private const val CAMERA_PADDING = 64
        private const val STORE_POLL_MS = 20L
        private val SHAPE_COLOR = Color.argb(48, 33, 150, 243)

        /** The fragment's delegated properties, in declaration order. */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val propertyDelegates: Array<KProperty<Any>> =
            arrayOf(GeoMapFragment::binding, GeoMapFragment::viewModel, GeoMapFragment::layoutDataFlow).map { it as KProperty<Any> }.toTypedArray()
    }
}
