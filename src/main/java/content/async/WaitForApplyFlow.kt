/*
 * Wraps an upstream flow so that each value waits for a non-null tag from the tag provider before
 * it is forwarded unchanged.
 */
package content.async

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("RedundantSuspendModifier")
internal class WaitForApplyFlow<T>(
    private val upstream: Flow<T>,
    private val tagProvider: TagProvider,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Every collect call builds a fresh waiting collector around the caller's collector.
        upstream.collect(WaitForApplyCollector(delegate = collector, tagProvider = tagProvider))
    }
}
