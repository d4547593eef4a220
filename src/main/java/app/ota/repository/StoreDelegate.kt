package app.ota.repository

import com.allevan.core.content.ota.OTAContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The OTA content list of a project, as the repository polls it. */
class StoreDelegate(private val source: Flow<List<OTAContent>>) : Flow<List<OTAContent>> by source

/** The start of getArchiveFile: emits the content's archive url. */
class GetArchiveFileLambda(private val content: OTAContent) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>) = collector.archiveFileLambda(content)
}
