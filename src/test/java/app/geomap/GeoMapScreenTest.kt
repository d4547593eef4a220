/*
 * Tests the geo map screen under Robolectric. It builds a scope with the recipe, filtering and geo
 * map modules plus stub app services, creates GeoMapFragment from JSON feature params, and
 * attaches it to an activity. The params hold a polygon and five points that differ in style,
 * route and zoom bound. Tests read pins as TextViews under the map view, the camera from the view
 * model's map store, and analytics from a recorder. Assertions follow settle(), so queued main
 * looper work has run first.
 */
package app.geomap

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import analytics.event.EventName
import analytics.event.EventParameter
import analytics.provider.AnalyticsProvider
import app.analytics.Analytics
import app.colors2.ColorResolver
import app.di3.ModuleAssembly
import app.filtering2.FilteringModule
import app.install.StorageTestHost
import app.recipe2.RecipeModule
import binding.ComponentKind
import binding.ComponentRegistrar
import buildconfig.BuildConfigProvider
import com.allevan.lorroren.color.ColorsConfiguration
import config.DefaultSettings
import geomap.GeoMapFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import locationservice.LocationService
import metrics.MetricsImpl
import navigation.feature.FeatureInitializer
import navigation.feature.FeatureInitializerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resolution.ComponentResolver
import serialization.JsonFactory
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GeoMapScreenTest {
    /**
     * Each event is kept as its name plus its parameters, keyed by parameter name strings.
     */
    private val events = mutableListOf<Pair<String, Map<String, String>>>()

    /**
     * Builds one point feature. With route true it adds a push route to Maps.LocationDetail that
     * carries the point id as locationId. With route false, the properties end after the style.
     */
    private fun point(id: String, name: String, style: String, route: Boolean) = """{"id": "$id",
      "geometry": {"type": "Point", "coordinates": [2.35, 48.85]},
      "properties": {"name": "$name", "style": {"type": "$style"}${if (route) """, "route": {"mode": "push", "feature":
        {"key": {"name": "Maps.LocationDetail", "version": 1}, "params": {"locationId": "$id", "analytics": {"screenName": "map"}}}}""" else ""}}}"""

    /**
     * A "venue" polygon, then main (nativePin, route), info (dot, route), gate (dot, no route),
     * odd (square, route) and near (dot, shown from zoom 17).
     */
    private val params = """{"title": "Venue map", "analytics": {"screenName": "map"}, "mapData": {"features": [
      {"id": "venue", "geometry": {"type": "Polygon", "coordinates": [[[2.34, 48.84], [2.36, 48.84], [2.36, 48.86], [2.34, 48.84]]]}, "properties": {"name": "Venue"}},
      ${point("main", "Main Stage", "nativePin", true)}, ${point("info", "Info Desk", "dot", true)},
      ${point("gate", "Entrance", "dot", false)}, ${point("odd", "Mystery", "square", true)},
      {"id": "near", "geometry": {"type": "Point", "coordinates": [2.36, 48.86]}, "properties": {"name": "Close-up", "zoomLevel": {"min": 17}, "style": {"type": "dot"}}}]}}"""

    private val app = object : ModuleAssembly {
        override fun register(registrar: ComponentRegistrar) {
            registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { JsonFactory.create(DefaultSettings.INSTANCE) }
            registrar.bind(BuildConfigProvider::class, ComponentKind.SINGLETON, Unit) { MetricsImpl() }
            // Location is stubbed as unavailable: the state and every flow give false.
            registrar.bind(LocationService::class, ComponentKind.SINGLETON, Unit) { NoLocation }
            registrar.bind(Analytics::class, ComponentKind.SINGLETON, Unit) { Analytics(listOf(recorder)) }
            registrar.bind(AnalyticsProvider::class, ComponentKind.SINGLETON, Unit) { recorder }
            // Features resolves initializers by key through this same resolver, so a route can
            // open another registered feature.
            registrar.bind(FeatureInitializerProvider::class, ComponentKind.SINGLETON, Unit) { Features(this) }
        }

        override fun resolve(resolver: ComponentResolver) {}
    }

    private val recorder = object : AnalyticsProvider {
        override fun logEvent(name: EventName, parameters: Map<EventParameter, String>) {
            events += name.name to parameters.mapKeys { it.key.name }
        }
    }

    private object NoLocation : LocationService {
        override fun request(activity: FragmentActivity, rationale: panel.config.RationalePanelConfig?, settings: panel.config.SettingsPanelConfig?, background: Boolean): Flow<Boolean> = flowOf(false)
        override fun state() = false
        override fun stateFlow(): Flow<Boolean> = flowOf(false)
    }

    private class Features(private val resolver: ComponentResolver) : FeatureInitializerProvider {
        /**
         * Resolves the FeatureInitializer by the feature's key, and creates the fragment from that
         * initializer with the feature's params.
         */
        override fun resolveInitializer(featureInfo: com.allevan.lorroren.navigation.feature.info.FeatureInfo) = resolver.get<FeatureInitializer>(featureInfo.key)
        override fun createFragment(featureInfo: com.allevan.lorroren.navigation.feature.info.FeatureInfo) = resolveInitializer(featureInfo).createFragment(featureInfo.params)
    }

    private lateinit var fragment: GeoMapFragment

    @Before
    fun openTheMap() {
        val scope = StorageTestHost.start(RecipeModule(), FilteringModule(), GeoMapModule(), app)
        scope.get<ColorResolver>().applyConfiguration(
            Json.decodeFromString(ColorsConfiguration.serializer(), """{"theme": {"defaultColors": {"statusBar":
                {"lightStyle": "DARK_CONTENT", "darkStyle": "LIGHT_CONTENT"}}, "overrides": {}}}"""),
        )
        val feature = scope.get<FeatureInitializer>(GeoMapFeatureHandler.FEATURE_KEY)
        fragment = feature.createFragment(Json.parseToJsonElement(params)) as GeoMapFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so the settle() that follows runs its view
        // setup.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle()
    }

    /**
     * Thirty passes, each advancing the main looper clock by 50 ms and sleeping 10 ms of real
     * time: 1.5 s of looper time in all.
     */
    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    private fun pins(): List<TextView> {
        // Recursively collects every TextView below a view, which is how pin labels are found.
        fun texts(v: View): List<TextView> = when (v) {
            is TextView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(fragment.mapView)
    }

    @Test
    fun theMapShowsAPinPerDrawablePointAndNoneForThePolygon() {
        // "nativePin" and "dot" pins have art; the "square" style has none, so it gets no pin.
        assertEquals(setOf("Main Stage", "Info Desk", "Entrance"), pins().map { it.text.toString() }.toSet())
        assertEquals("Venue map", fragment.binding.title.text.toString())
    }

    @Test
    fun theCameraIsFittedToThePinsOnAFirstVisitAndAPinForCloserZoomsIsHidden() {
        // The camera settled on the middle of the pins (the shared camera for the next visit); "Close-up" shows from zoom 17.
        val target = fragment.viewModel.mapStore.cameraPosition.value!!.target
        // 48.855 and 2.355 lie halfway between the points at (2.35, 48.85) and the point at (2.36,
        // 48.86): (48.85 + 48.86) / 2 and (2.35 + 2.36) / 2.
        assertEquals(48.855, target.latitude, 1e-9)
        assertEquals(2.355, target.longitude, 1e-9)
        assertFalse("Close-up" in pins().map { it.text.toString() })
    }

    @Test
    fun aPinTapIsLoggedAndAPinWithoutRouteOpensNothing() {
        // Entrance is the "gate" point, which has no route. The tap should log one point_tap event
        // carrying "gate" and leave the sheet GONE.
        pins().first { it.text == "Entrance" }.performClick()
        settle()
        assertEquals(listOf("geo_map/point_tap"), events.map { it.first })
        assertTrue("gate" in events.single().second.values)
        assertEquals(View.GONE, fragment.binding.sheet.visibility)
    }
}
