package app.content.ota

import app.ota.repository.ContentsFlow
import app.ota.repository.OTARepository
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.initialcontent.RunConfiguration
import com.allevan.core.content.manager.Content
import com.allevan.core.content.ota.OTAContent
import content.async.ContentStore
import geomap.flatMapConcat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.io.File
import java.time.Duration

/**
 * OTA updates of the applied content: polls the project's OTA list at [otaUrl] (the applied core
 * configuration's `ota.url`), picks the newest release the app does not hold, downloads its archive and
 * hands it to the content store. Failures are logged and end that update; the applied content stays.
 */
class ConcreteOTAManager(
    private val repository: OTARepository,
    @JvmField val otaManager: ContentStore,
    @Suppress("UNUSED_PARAMETER") configuration: RunConfiguration.Content,
    private val otaUrl: String,
) : OtaContentService {

    /** The store the OTA list is compared with. */
    val contentManager: ContentStore
        get() = otaManager

    /** The content to take in from the list at [otaUrl], fetched again after each [timeout]. */
    override fun getAvailableContents(timeout: Duration): OtaContentToProcessFlow = getAvailableContentsFrom(otaUrl, timeout)

    override fun getAvailableContentsFrom(url: String, timeout: Duration): OtaContentToProcessFlow {
        @Suppress("UNCHECKED_CAST")
        val logged = ContentsFlow(repository.createContentSource(url, timeout))
            .onEach(AvailableContentsLogger(null) as suspend (List<OTAContent>) -> Unit)
        return OtaContentToProcessFlow(logged, this)
    }

    /** Downloads [content]'s archive and takes it in (applied when [isTest] forces it or it is the newest). */
    override fun processContent(content: OTAContent, isTest: Boolean, timeout: Duration?): Flow<Content> {
        @Suppress("UNCHECKED_CAST")
        val archive = repository.getArchiveFile(content, timeout ?: DOWNLOAD_TIMEOUT) as Flow<File>
        @Suppress("UNCHECKED_CAST")
        return flatMapConcat(
            archive.map { Content(ContentArchive(it, content.version), content.version, content.schema, content.project) },
            ContentProcessor(content, this, isTest, null) as suspend (Content) -> Flow<Content>,
        )
            .onEach(ProcessSuccessLogger(content, null) as suspend (Content) -> Unit)
            .catch(ProcessErrorHandler(content, null) as suspend kotlinx.coroutines.flow.FlowCollector<Content>.(Throwable) -> Unit)
    }

    private companion object {
        val DOWNLOAD_TIMEOUT: Duration = Duration.ofMinutes(5)
    }
}
