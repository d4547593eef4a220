/*
 * Wraps a badge flow so that collecting it collects the source through a BadgesCollector, turning
 * each list into view data.
 */
package badges2

import com.allevan.pelvalia.badges.data.Badge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BadgesFlowMapper(
    private val flow: Flow<List<Badge>>,
    private val viewModel: BadgesViewModel,
) : Flow<List<BadgeViewData>> {
    override suspend fun collect(collector: FlowCollector<List<BadgeViewData>>) {
        flow.collect(BadgesCollector(collector, viewModel))
    }
}
