/*
 * Narrows each emitted map of per-redirection layout data to the fragment's own entry; a missing
 * key and a null value both emit null.
 */
package geomap

import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.maps.geomap.GeoMapLayoutData
import kotlinx.coroutines.flow.FlowCollector

internal class LayoutDataCollector(
    private val fragment: GeoMapFragment,
    private val collector: FlowCollector<GeoMapLayoutData?>,
) : FlowCollector<Map<RedirectionHash, GeoMapLayoutData?>> {

    override suspend fun emit(
        value: Map<RedirectionHash, GeoMapLayoutData?>,
    ) = collector.emit(value[fragment.redirectionHash])
}
