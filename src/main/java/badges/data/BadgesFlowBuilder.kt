package badges.data

import geomap.environment
import com.allevan.pelvalia.badges.data.Badge
import logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

internal class BadgesFlowBuilder(private val repository: BadgeListData, private val filter: String) {

    suspend fun build(collector: FlowCollector<List<Badge>>) {

        // Loaded once; this snapshot also decides below whether a fetch failure is rethrown.
        val cache = repository.cache.load()

        // 1) Emit the cached badges, then download their images and emit again.
        try {
            if (cache.isNotEmpty()) {
                collector.emit(cache)
                // Cached badges pass success = false; freshly fetched ones pass true in
                // BadgesDownloadCollector.
                repository.errors.downloadImages(currentBadges = cache, success = false).collect(ForwardingBadgesCollector(collector))
            }
        } catch (e: Throwable) {
            // Only logged, so step 2 still runs after a cache or image failure.
            Logger2.i(environment().logger(), "Failed retrieving cached badges and downloading their images", e)
        }

        // 2) Fetch new badges, store and emit them, then download their images and emit again.
        try {
            repository.errors.fetchBadges(filter).collect(BadgesDownloadCollector(repository, collector))
        } catch (e: Throwable) {
            Logger2.i(environment().logger(), "Failed retrieving new badges and downloading their images, may not throw", e)

            // The failure is only rethrown when there are no cached badges to fall back on
            if (cache.isEmpty()) {
                // With no cache, collectors get the error rather than a flow that ends without
                // data.
                throw e
            }
        }
    }
}
