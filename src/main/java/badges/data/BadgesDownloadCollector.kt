/*
 * Caches each fetched badge list, emits it, then emits whatever lists downloading its images
 * yields.
 */
package badges.data

import com.allevan.pelvalia.badges.data.Badge
import kotlinx.coroutines.flow.FlowCollector

internal class BadgesDownloadCollector(
    private val repository: BadgeListData,
    private val collector: FlowCollector<List<Badge>>
) : FlowCollector<List<Badge>> {
    override suspend fun emit(value: List<Badge>) {
        // Stored before emitting, so a throwing downstream collector cannot skip caching.
        repository.cache.store(value)
        collector.emit(value)
        repository.errors.downloadImages(currentBadges = value, success = true).collect(ForwardingBadgeListCollector(collector))
    }
}
