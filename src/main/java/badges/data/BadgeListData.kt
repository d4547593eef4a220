package badges.data

import com.allevan.pelvalia.badges.data.Badge
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The badges repository: [cache] holds the badges last fetched (by [progress]); [errors] reaches the API through
 * [catalog]. [getBadges] emits the cached badges, then the fetched ones (see BadgesFlowBuilder), on [dispatcher].
 */
class BadgeListData(
    private val catalog: BadgeCatalog,
    private val progress: BadgeProgress,
    private val dispatcher: CoroutineDispatcher,
    val folder: String,
) : BadgesRepository {

    val cache: BadgeProgress get() = progress

    val errors = Api()

    override suspend fun getBadges(userId: String): Flow<List<Badge>> = GetBadgesFlowLambda(this, userId)().flowOn(dispatcher)

    override fun imageFor(badge: Badge) = progress.imageFor(badge)

    /** The API calls: fresh badges ([success]: images of freshly fetched badges, so stale images go first). */
    inner class Api {
        suspend fun fetchBadges(filter: String) = catalog.getBadges(filter)

        suspend fun downloadImages(currentBadges: List<Badge>, success: Boolean) = catalog.downloadImagesIfNeeded(currentBadges, success)
    }
}
