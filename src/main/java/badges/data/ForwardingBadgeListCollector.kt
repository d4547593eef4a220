/*
 * Passes every badge list straight through to the wrapped collector, adding no behaviour of its
 * own.
 */
package badges.data

import com.allevan.pelvalia.badges.data.Badge
import kotlinx.coroutines.flow.FlowCollector

internal class ForwardingBadgeListCollector(private val collector: FlowCollector<List<Badge>>) : FlowCollector<List<Badge>> {
    override suspend fun emit(value: List<Badge>) {
        collector.emit(value)
    }
}
