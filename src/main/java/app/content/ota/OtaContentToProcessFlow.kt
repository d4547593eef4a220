/*
 * Reduces each upstream list of OTA content to its highest-versioned Release entry and emits it
 * only if the content manager holds nothing for that project or holds an older version. Otherwise
 * it emits null, and it emits exactly once per upstream list.
 */
package app.content.ota

import geomap.getResolver
import com.allevan.core.content.ota.OTAContent
import logging.info
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.collections.firstOrNull

class OtaContentToProcessFlow(
    private val upstream: Flow<List<OTAContent>>,
    private val otaManager: ConcreteOTAManager,
) : Flow<OTAContent?> {
    override suspend fun collect(collector: FlowCollector<OTAContent?>) {
        upstream.collect { otaContent ->

            val contentToProcess =
                otaContent.filter { it.versionType == OTAContent.Type.Release }
                    .maxByOrNull { it.version }

            // The installed content is only looked up when there is a release candidate
            val descriptor = contentToProcess?.let {
                otaManager.contentManager.getContent(it.project).firstOrNull()
            }

            val content = when {
                contentToProcess == null -> null
                // Nothing is stored for the project, so the candidate is emitted without a version
                // check.
                descriptor == null -> contentToProcess
                // Only a strictly newer version counts: a candidate at 5 against stored 5 falls
                // through to the else branch and emits null.
                contentToProcess.version > descriptor.version -> contentToProcess.also {
                    getResolver().logger.info("OTA Content to process: $contentToProcess")
                }
                else -> {
                    getResolver().logger.info("No OTA Content to process")
                    null
                }
            }

            collector.emit(content)
        }
    }

}
