/*
 * Wraps badge loading in a cold flow: each collection reruns the builder, emitting cached then
 * freshly fetched lists.
 */
package badges.data

import com.allevan.pelvalia.badges.data.Badge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class GetBadgesFlowLambda(
    private val repository: BadgeListData,
    private val filter: String
) {
    operator fun invoke(): Flow<List<Badge>> = flow { BadgesFlowBuilder(repository, filter).build(this) }
}
