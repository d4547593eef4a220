package content.async

import app.archive.open.ArchiveOpenerException
import app.archive.open.ContentArchiveOpener
import com.allevan.core.content.initialcontent.RunConfiguration
import com.allevan.core.content.manager.Content
import com.allevan.core.content.manager.State
import content.history.ContentHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import util.toKeySet
import java.io.File

/**
 * Runs the steps of one content: opens its archive into `<content>/archive`, processes each recipe's folder
 * into `<content>/recipes/<folder>`, and applies the processed folders. Each step records its state on the
 * content; a failing step records the failed state and ends the flow with its error.
 */
class ConcreteContentProcessor(
    @JvmField val archive: ContentArchiveOpener,
    private val history: ContentHistory,
    @JvmField val config: RunConfiguration.Content,
) : ContentProcessor {

    override fun open(content: Content, recipes: Collection<recipe.ContentRecipe>): Flow<Content> =
        flow {
            // An earlier attempt at this content may have left its files: the archive is opened afresh.
            history.getDirectory(contentId(content)).deleteRecursively()
            emitAll(flow(ProcessorOpenContinuation(this@ConcreteContentProcessor, content)::invoke))
        }
            .map { dir ->
                val found = recipes.filter { File(dir, it.getId()).isDirectory }
                content.pushState(State.Opened(found.mapTo(LinkedHashSet()) { it.key.info }))
                content
            }
            .catch {
                content.pushState(State.OpeningFailed)
                throw it
            }

    override fun process(content: Content, recipes: Set<recipe.ContentRecipe>): Flow<Content> =
        channelFlow { with(OpenedContentProcessor(this@ConcreteContentProcessor, content, recipes)) { processOpenedContent() } }
            .onEach { it.pushState(State.Processed(recipes.toKeySet())) }
            .catch {
                content.pushState(State.ProcessingFailed)
                throw it
            }

    override fun apply(content: Content, recipes: Set<recipe.Recipe>): Flow<Content> =
        channelFlow { ProcessorApplyContinuation(this@ConcreteContentProcessor, content, recipes)(this) }
            .catch {
                content.pushState(State.ApplyingFailed)
                throw it
            }

    /** Refuses a content of another schema than the app reads. */
    fun validate(content: Content) {
        if (content.schema != config.formatVersion) {
            throw ArchiveOpenerException.WrongSchemaException(content.schema, config.formatVersion, content.archive)
        }
    }

    /** The folder the content's archive is opened into. */
    fun contentDir(content: Content) = File(history.getDirectory(contentId(content)), "archive")

    fun sourceDirFor(content: Content) = contentDir(content)

    /** The folder of the processed recipes (one sub-folder per recipe id). */
    @Suppress("UNUSED_PARAMETER")
    fun targetDirFor(content: Content, ids: Set<String>) = recipesDir(history.getDirectory(contentId(content)))

    fun workDir(content: Content, keys: Set<com.allevan.core.content.recipe.ContentRecipeKey>) =
        targetDirFor(content, keys.mapTo(LinkedHashSet()) { it.name })

    /** Makes sure the opened archive is there before processing starts. */
    fun prepareContent(content: Content) {
        if (!sourceDirFor(content).isDirectory) throw ContentProcessingException.NotOpened()
    }

    /** Ends processing with the first recipe's error, if one failed. */
    fun publish(outputs: List<Any?>) {
        outputs.filterIsInstance<ContentAsyncResult.Error<*>>().firstOrNull()?.let { throw it.error }
    }

    /** Ends applying with the first recipe's error, if one failed. */
    fun saveResults(outputs: List<ProcessOutput>) = publish(outputs)
}
