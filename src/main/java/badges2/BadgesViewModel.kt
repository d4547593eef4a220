/*
 * Returns a key's badges as view data by wrapping the repository flow in a BadgesFlowMapper.
 */
package badges2

import androidx.lifecycle.ViewModel
import badges.data.BadgesRepository
import kotlinx.coroutines.flow.Flow

class BadgesViewModel(
    val badgesRepository: BadgesRepository,
) : ViewModel() {
    suspend fun getBadges(key: String): Flow<List<BadgeViewData>> {
        val flow = badgesRepository.getBadges(key)
        return BadgesFlowMapper(flow, this)
    }
}
