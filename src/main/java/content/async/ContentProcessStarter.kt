/*
 * Starts processing by resetting the content in the store when forced, then emitting that same
 * content once downstream.
 */
package content.async

import com.allevan.core.content.manager.Content
import kotlinx.coroutines.flow.FlowCollector
import logging.debug
import geomap.environment

@Suppress("RedundantSuspendModifier")
internal class ContentProcessStarter(
    private val manager: ConcreteContentRepository,
    private val content: Content,
    private val forceReset: Boolean,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Content>) {
        environment().logger().debug("Processing started for content: $content")
        // The reset runs before the emit, so collectors already see the store reset.
        if (forceReset) manager.store.reset(content)
        flowCollector.emit(content)
    }
}
