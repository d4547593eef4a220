/*
 * Tests MapPinsFilter on three tagged points. Zoom bounds count as inclusive and a missing bound
 * as open, and a null zoom skips the zoom check so only the tag predicate applies. visible() runs
 * the filter with the given predicate and zoom and returns the ids of the features it keeps, in
 * map order.
 */
package app.geomap

import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.maps.geomap.data.MapData
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class MapPinsFilterTest {
    private val mapData = Json.decodeFromString(MapData.serializer(), """{"features": [
      {"id": "main", "geometry": {"type": "Point", "coordinates": [2.35, 48.85]}, "properties": {"tags": ["stage"]}},
      {"id": "food", "geometry": {"type": "Point", "coordinates": [2.36, 48.86]}, "properties": {"tags": ["food"], "zoomLevel": {"min": 12, "max": 15}}},
      {"id": "far", "geometry": {"type": "Point", "coordinates": [2.37, 48.87]}, "properties": {"tags": ["stage"], "zoomLevel": {"min": 16}}}
    ]}""")

    @Suppress("UNCHECKED_CAST")
    private fun visible(filter: FilteringPredicate.Predicate?, zoom: Int?): List<String?> =
        (MapPinsFilter(mapData, null).invoke(filter, zoom, null) as List<MapData.Feature>).map { it.id }

    @Test
    fun zoomBoundsAreInclusiveAndAMissingBoundIsOpen() {
        // "food" spans zoom 12 to 15, so it shows at both ends. "far" needs at least 16. At 11
        // only "main", which has no bounds, remains.
        assertEquals(listOf("main", "food"), visible(null, 12))
        assertEquals(listOf("main", "food"), visible(null, 15))
        assertEquals(listOf("main", "far"), visible(null, 16))
        assertEquals(listOf("main"), visible(null, 11))
    }

    @Test
    fun noZoomYetShowsEveryPinThatPassesTheFilter() {
        val stages = FilteringPredicate.Composite(FilteringPredicate.Tag("stage"))
        // Only the two "stage" points pass, and "far" shows despite its min 16 because no zoom is
        // given.
        assertEquals(listOf("main", "far"), visible(stages, null))
        // A composite with a null inner predicate lets all three points through.
        assertEquals(listOf("main", "food", "far"), visible(FilteringPredicate.Composite(null), null))
    }
}
