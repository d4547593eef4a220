package content.async

import com.allevan.core.content.manager.Content
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.io.File

/** The contents the app holds, and the one applied now. */
interface ContentStore {
    /** The content applied now, or null before the first content was applied. */
    fun currentContent(): Content?

    /** The contents of [project] the app holds, the newest first. */
    fun getContent(project: String): List<Content>

    /** The newest content of [project] that is processed, or null. */
    fun contentForProject(project: String): Content?

    /** The projects the app holds content for. */
    fun projectIds(): Set<String>

    /** Takes [content] in and runs it through the pipeline: open, process, apply. Emits the applied content. */
    fun processContent(content: Content, force: Boolean): Flow<Content>

    /** Applies a processed [content] again (e.g. the stored content at a later start). */
    fun applyContent(content: Content, force: Boolean): Flow<Content>
}

/** Finds the files of the applied content. */
interface ContentLocator {
    /** The folder of the processed recipe [folderName] in the applied content, or null. */
    fun recipeFolder(folderName: String): File?
}

/** Opens, processes and applies one content (see ConcreteContentProcessor). */
interface ContentProcessor {
    fun open(content: Content, recipes: Collection<recipe.ContentRecipe>): Flow<Content>
    fun process(content: Content, recipes: Set<recipe.ContentRecipe>): Flow<Content>
    fun apply(content: Content, recipes: Set<recipe.Recipe>): Flow<Content>
}

/** The kept contents (history.json): the content applied now, the one forced, all the contents held. */
interface ContentHistoryProvider {
    var forcedContent: Content?
    val project: String?
    /** Emits the project of every content applied. */
    val contentFlowValue: MutableSharedFlow<String?>
    var currentContentValue: Content?
    val contents: Set<Content>
    fun addContent(content: Content)
    fun save()
}

/** The folders of each content; discarding a content deletes them. */
interface ContentStorage {
    fun directory(content: Content): File
    fun discard(content: Content)
}

/** The content version the app ships with. */
interface ContentVersionProvider {
    val version: Int
}

/** The content version of the run configuration. */
class ContentVersion(override val version: Int) : ContentVersionProvider

/** The project of the applied content, the app's current project tag. */
interface ProjectTagProvider {
    fun current(): String?
    fun tag(): String? = current()
    fun getTag(): String? = current()
}

/** The project tags of the contents the app holds; null until the first content was applied. */
interface TagProvider {
    fun tags(): Flow<Set<String>?>
}

/** The storage namespace of the applied content, or null before one is applied. */
interface NamespaceProvider {
    fun getNamespace(): String?
}

/** What processing one recipe gave: null when it went well, else the error. */
typealias ProcessOutput = ContentAsyncResult<Unit>?

sealed class ContentAsyncResult<T> {
    /** [recipe] failed with [error]. */
    class Error<T>(val error: Throwable, val recipe: app.content.recipe.ContentRecipe) : ContentAsyncResult<T>() {
        override fun toString() = "Error(recipe=${recipe.key}, error=$error)"
    }
}

/** Errors of a content's pipeline steps called in a state that does not allow them. */
sealed class ContentProcessingException(message: String) : IllegalStateException(message) {
    class AlreadyProcessing : ContentProcessingException("The content is already processed or being processed")
    class NotOpened : ContentProcessingException("The content is not opened")
    class NoVersions : ContentProcessingException("No recipe to process the content with")
}

sealed class ContentProcessorException(message: String) : IllegalStateException(message) {
    class InvalidContentStateException(state: com.allevan.core.content.manager.State) :
        ContentProcessorException("Invalid content state: $state")
    class NoRecipesException : ContentProcessorException("No recipe to apply the content with")
    class RecipeKeysMismatchException(processed: Set<*>, incoming: Set<*>) :
        ContentProcessorException("Recipes $incoming differ from the processed recipes $processed")
}
