/*
 * Checks that geo map layout data written through GeoMapLayoutStore's local storage property can
 * be read back from a newly started storage host. Each start() boots StorageTestHost with the
 * app's Json and fetches the layout data storage. layouts() then wraps that storage in a store and
 * reaches the store's delegated property through getValue. Writing with one host and reading with
 * another exercises the stored form, not an in-memory value.
 */
package app.geomap

import app.di3.ModuleAssembly
import app.install.LocalStorageProperty
import app.install.StorageTestHost
import app.install.StoreAdapter
import app.install.UrlSubstituter
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.maps.geomap.GeoMapData
import com.allevan.maps.geomap.GeoMapLayoutData
import com.allevan.maps.geomap.data.MapData
import binding.ComponentKind
import binding.ComponentRegistrar
import config.DefaultSettings
import geomap.GeoMapLayoutStore
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resolution.ComponentResolver
import serialization.JsonFactory

@RunWith(RobolectricTestRunner::class)
class GeoMapLayoutStoreTest {

    /** The app's own Json (CoreModuleAssembly builds it from DefaultSettings), which the layout stores read with. */
    private object AppJson : ModuleAssembly {
        override fun register(registrar: ComponentRegistrar) {
            // Builds Json with JsonFactory from the default settings, as a singleton.
            registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { JsonFactory.create(DefaultSettings.INSTANCE) }
        }

        override fun resolve(resolver: ComponentResolver) {}
    }

    /**
     * Starts a new host on every call and fetches the UrlSubstituter registered under
     * "LayoutDataLocalStorage".
     */
    private fun start() = StorageTestHost.start(AppJson).get<UrlSubstituter>("LayoutDataLocalStorage")

    @Suppress("UNCHECKED_CAST")
    private fun layouts(storage: UrlSubstituter): LocalStorageProperty<Map<RedirectionHash, GeoMapLayoutData>> {
        val store = GeoMapLayoutStore(StoreAdapter(storage.projectContext))
        // Calls the delegate's getValue with the store and the first entry of
        // GeoMapLayoutStore.properties, returning the LocalStorageProperty itself. The cast is
        // unchecked because the map's type arguments are erased.
        return store.dataProperty.getValue(store, GeoMapLayoutStore.properties[0]) as LocalStorageProperty<Map<RedirectionHash, GeoMapLayoutData>>
    }

    @Test
    fun aLayoutStoredUnderItsHashIsReadBackAfterARestart() {
        // The hash pairs the geo map feature key with the string "map|Venue".
        val hash = RedirectionHash(FeatureKey("Maps.GeoMap"), "map|Venue")
        val mapData = Json.decodeFromString(MapData.serializer(), """{"features": [
          {"id": "main", "geometry": {"type": "Point", "coordinates": [2.35, 48.85]}, "properties": {"style": {"type": "nativePin"}}}
        ]}""")
        val layout = GeoMapLayoutData(
            mapData = mapData,
            search = GeoMapLayoutData.Search("maps/search"),
            title = "Venue",
            featureInfo = FeatureInfo(FeatureKey("Maps.GeoMap")),
            analytics = GeoMapData.Analytics("map"),
            redirectionHash = hash,
        )
        layouts(start()).set(mapOf(hash to layout))
        // Comparing the whole GeoMapLayoutData checks that every field, map data included, came
        // back unchanged.
        assertEquals(layout, layouts(start()).get()[hash])
    }
}
