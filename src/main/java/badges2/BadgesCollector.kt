/*
 * Converts each emitted list of badges into view data and passes it downstream, keeping one entry
 * per badge in the same order.
 */
package badges2

import com.allevan.pelvalia.badges.data.Badge
import kotlinx.coroutines.flow.FlowCollector

class BadgesCollector(
    private val downstream: FlowCollector<List<BadgeViewData>>,
    private val viewModel: BadgesViewModel,
) : FlowCollector<List<Badge>> {
    override suspend fun emit(value: List<Badge>) {
        // The earned flag is true only for Badge.EarnedBadge. Each badge's image is looked up
        // through the view model's repository on every emission.
        downstream.emit(
            value.map { badge ->
                BadgeViewData(
                    badge.id,
                    badge.name,
                    badge.description,
                    when (badge) {
                        is Badge.EarnedBadge -> true
                        else -> false
                    },
                    viewModel.badgesRepository.imageFor(badge),
                )
            }
        )
    }
}
