package content.initial

import app.content.ota.OtaContentService
import com.allevan.core.content.initialcontent.RunConfiguration
import content.async.ContentStore
import content.history.ContentHistory
import geomap.getResolver
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import logging.LogLevel
import java.time.Duration

/** Loads the app's content at start. */
interface ContentLoader {
    suspend fun load()
}

/**
 * At start: applies the content the app kept (a later start), or else the initial archive named in the run
 * [configuration]; when the shipped archive is newer than the kept content, it is taken in. Then it follows
 * the OTA list of the applied core configuration and takes in each newer release.
 */
class ContentLoaderImpl(
    private val store: ContentStore,
    val configuration: RunConfiguration.Content,
    val fileProvider: ContentHistory,
) : ContentLoader {

    override suspend fun load() {
        val logger = getResolver().logger
        val kept = store.contentForProject(store.currentContent()?.project ?: configuration.project)
        try {
            if (kept != null && kept.version >= configuration.version) {
                store.applyContent(kept, false).collect()
            } else {
                initialContentArchive().collect { store.processContent(it, false).collect() }
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, "Couldn't apply the content", null, e)
            return
        }
        // The OTA service needs the applied core configuration (its OTA url); a content without one has no updates.
        val ota = app.utils.CallResult.getOrNull(
            getResolver().get(OtaContentService::class, Unit, injection.ParametersHolder())
        ) as? OtaContentService ?: return
        ota.getAvailableContents(OTA_TIMEOUT).filterNotNull().collect { available ->
            try {
                ota.processContent(available, false, OTA_TIMEOUT).collect()
            } catch (e: Throwable) {
                // The failure is logged by the OTA service; the applied content stays.
            }
        }
    }

    private companion object {
        val OTA_TIMEOUT: Duration = Duration.ofSeconds(30)
    }
}
