/*
 * Switches the active project. When the store's current content already belongs to the requested
 * project, nothing is fetched. Otherwise a cold pipeline fetches an OTA listing, processes it, and
 * then applies the store's content for that project. Two hand-written Flow wrappers chain their
 * collectors, and no work starts until the returned flow is collected.
 */
package app.norritia

import app.content.ota.OtaContentService
import com.allevan.core.content.manager.Content
import com.allevan.core.content.ota.OTAContent
import com.allevan.core.content.norritia.ProjectParams
import content.async.ContentStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take

internal class ConcreteNorriTia(
    private val store: ContentStore,
    private val loader: OtaContentService
) : NorriTia {

    override fun switchProject(params: ProjectParams): Flow<Content> {
        val content = store.currentContent()
        if (content?.project == params.project) {
            // Already on the requested project: a single null element, nothing to switch.
            @Suppress("UNCHECKED_CAST")
            return flowOf(null) as Flow<Content>
        } else {
            return ProjectContentFlow(
                source = OtaContentFlow(
                    source = loader.getAvailableContentsFrom(params.otaApiUrl, java.time.Duration.ofSeconds(30)).take(1),
                    switcher = this
                ),
                switcher = this,
                params = params
            )
        }
    }

    /**
     * Maps each OTA listing to the first item of its processed content. A null listing passes
     * through as null without processing.
     */
    private class OtaContentFlow(
        private val source: Flow<OTAContent?>,
        private val switcher: ConcreteNorriTia
    ) : Flow<Content?> {

        override suspend fun collect(collector: FlowCollector<Content?>) {
            source.collect(OtaContentCollector(collector, switcher))
        }

        private class OtaContentCollector(
            private val collector: FlowCollector<Content?>,
            private val switcher: ConcreteNorriTia
        ) : FlowCollector<OTAContent?> {
            override suspend fun emit(value: OTAContent?) {
                // first() suspends until processing emits, and it throws if that flow completes
                // empty.
                collector.emit(value?.let { switcher.loader.processContent(it, true, null).first() })
            }
        }
    }

    private class ProjectContentFlow(
        private val source: Flow<Content?>,
        private val switcher: ConcreteNorriTia,
        private val params: ProjectParams
    ) : Flow<Content> {
        override suspend fun collect(collector: FlowCollector<Content>) {
            source.collect(ProjectContentCollector(collector, switcher, params))
        }

        private class ProjectContentCollector(
            private val collector: FlowCollector<Content>,
            private val switcher: ConcreteNorriTia,
            private val params: ProjectParams
        ) : FlowCollector<Content?> {
            override suspend fun emit(value: Content?) {
                // The incoming value is ignored; its arrival only triggers the lookup, so even a
                // null from the OTA step still leads to an apply attempt. If no content is stored
                // for the project, collection fails instead of emitting.
                val target = switcher.store.contentForProject(params.project)
                collector.emit(
                    target?.let { switcher.store.applyContent(target, false).first() }
                        ?: throw IllegalStateException("No content to apply.")
                )
            }
        }
    }
}
