/*
 * Adapts a flow of layout data keyed by redirection hash into one fragment's layout data flow, and
 * each collect re-collects the upstream through a LayoutDataCollector.
 */
package geomap

import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.maps.geomap.GeoMapLayoutData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LayoutDataFlow(
    private val flow: Flow<Map<RedirectionHash, GeoMapLayoutData?>>,
    private val p: GeoMapFragment,
) : Flow<GeoMapLayoutData?> {

    override suspend fun collect(
        collector: FlowCollector<GeoMapLayoutData?>,
    ) = flow.collect(
        collector = LayoutDataCollector(fragment = p, collector = collector),
    )
}
