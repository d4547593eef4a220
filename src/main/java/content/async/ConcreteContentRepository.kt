package content.async

import app.content.recipe.ContentRecipe as AppRecipe
import app.core.CoreConfigHolder
import com.allevan.core.content.manager.Content
import com.allevan.core.content.manager.ContentConfiguration
import com.allevan.core.content.manager.State
import com.allevan.core.content.recipe.ContentRecipeKey
import geomap.getResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.LogLevel
import recipe.PipelineRecipe
import util.toKeySet

/**
 * The app's content manager: holds the contents (through the history), runs each through the
 * [processor] (open, process, apply with the app's "recipe" bindings), and keeps what was applied.
 * It is the ContentStore and the ContentLocator, and gives the current project tag and namespace.
 */
class ConcreteContentRepository(
    private val processor: ContentProcessor,
    /** The content version the app ships (the run configuration's); the loader compares it itself. */
    @Suppress("UNUSED_PARAMETER") versionProvider: ContentVersionProvider,
    historyProvider: ContentHistoryProvider,
    @JvmField val configProvider: CoreConfigHolder,
    @JvmField val archive: ContentStorage,
) : ContentStore, ContentLocator, ProjectTagProvider, NamespaceProvider, AsyncContentManager {

    /** The recipes of the app: every binding under the qualifier "recipe". */
    val recipes: List<PipelineRecipe> by lazy {
        val resolver = getResolver()
        resolver.findAll { it.qualifier == "recipe" }.mapNotNull { key ->
            when (val recipe = app.utils.CallResult.getOrNull(resolver.get(key.type, key.qualifier, injection.ParametersHolder()))) {
                is AppRecipe -> PipelineRecipe(recipe)
                else -> {
                    resolver.logger.log(LogLevel.WARN, "Binding $key is not a content recipe: $recipe", null, null)
                    null
                }
            }
        }
    }

    /** The kept contents: which is applied now, which is forced, all held. */
    val store = Records(historyProvider)

    val planner = ContentPlanner()

    /** The project tags of the held contents, known once a content was applied. */
    val tagStore = TagStore()

    /** One content goes through the pipeline at a time. */
    private val mutex = Mutex()

    override fun currentContent(): Content? = store.history.currentContentValue

    /** The content the app should show: the forced one, else the newest processed one of the current project. */
    fun previousContent(): Content? =
        store.history.forcedContent ?: store.history.project?.let { contentForProject(it) }

    override fun getContent(project: String): List<Content> =
        store.contents().filter { it.project == project }.sortedByDescending { it.version }

    override fun contentForProject(project: String): Content? =
        getContent(project).firstOrNull { it.stateHistory.getProcessedRecipeKeys() != null && it.state !is State.Cleaned }

    override fun projectIds(): Set<String> = store.contents().mapTo(LinkedHashSet()) { it.project }

    override fun processContent(content: Content, force: Boolean): Flow<Content> = flow {
        mutex.withLock {
            flow(ContentProcessStarter(this@ConcreteContentRepository, content, forceReset = true)::invoke)
                .flatMapConcat { processor.open(it, recipes) }
                .flatMapConcat { opened ->
                    val found = opened.openedRecipes
                    processor.process(opened, recipes.filterTo(LinkedHashSet()) { it.key.info in found })
                }
                .onEach { store.history.save() }
                .flatMapConcat { applyLocked(it, force) }
                .collect { emit(it) }
        }
    }

    override fun applyContent(content: Content, force: Boolean): Flow<Content> = flow {
        mutex.withLock { applyLocked(content, force).collect(this) }
    }

    private fun applyLocked(content: Content, force: Boolean): Flow<Content> =
        flow(ContentApplyFilter(this, content)::invoke)
            .onStart {
                // An apply that failed or was cut short (the app stopped) starts again from the processed files.
                val keys = content.stateHistory.getProcessedRecipeKeys()
                if (keys != null && (content.state is State.Applying || content.state is State.ApplyingFailed)) {
                    content.pushState(State.Processed(keys))
                }
            }
            .flatMapConcat { processor.apply(content, it) }
            .onEach { ContentApplyCompletion(this, content, force)(it) }

    override fun current(): String? = store.history.project

    override fun getNamespace(): String? = store.history.project

    override fun tags(): Flow<Set<String>?> = tagStore.state

    override fun recipeFolder(folderName: String) =
        currentContent()?.let { java.io.File(recipesDir(archive.directory(it)), folderName) }?.takeIf { it.isDirectory }

    /** The contents in the history, seen as the pipeline's store. */
    class Records(val history: ContentHistoryProvider) {
        fun contents(): Set<Content> = history.contents

        fun add(content: Content) = history.addContent(content)

        /** Pins [content] (or none) as the content to show at the next start. */
        fun setLatest(content: Content?) {
            history.forcedContent = content
        }

        /** Marks [content] as the applied content. */
        fun publish(content: Content) {
            history.currentContentValue = content
        }

        /** Takes [content] in place of an equal content held before (e.g. one that failed), as it starts over. */
        fun reset(content: Content) {
            (history.contents as? MutableSet<Content>)?.remove(content)
            history.addContent(content)
        }
    }

    class TagStore {
        val state = MutableStateFlow<Set<String>?>(null)

        fun save(tags: Set<String>) {
            state.value = tags
        }
    }

    /** Which contents to keep. */
    class ContentPlanner {
        /**
         * The contents to discard: those whose recipes the app no longer has, and older contents of the saved
         * content's project, except the saved one and the one before it.
         */
        @Suppress("UNUSED_PARAMETER")
        fun outdatedContents(
            installedContents: Set<Content>,
            installedKeys: Set<ContentRecipeKey>,
            savedContent: Content?,
            prevSavedContent: Content?,
            config: ContentConfiguration,
        ): List<Content> = installedContents.filter { content ->
            content != savedContent && content != prevSavedContent && content.state !is State.Cleaned &&
                (!installedKeys.containsAll(content.recipeKeys) ||
                    (savedContent != null && content.project == savedContent.project && content.version < savedContent.version))
        }

        fun tags(contents: Set<Content>): Set<String> =
            contents.filter { it.state !is State.Cleaned }.mapTo(LinkedHashSet()) { it.project }
    }
}
