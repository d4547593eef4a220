package recipe

import app.content.recipe.tryContentRecipeApply
import app.content.recipe.tryContentRecipeProcess
import app.content.recipe.tryToExecuteCollector
import com.allevan.core.content.recipe.ContentRecipeKey
import content.async.ProcessOutput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File

/** A recipe as the content pipeline applies it: its processed folder fills its holder. */
interface Recipe {
    val key: ContentRecipeKey
    fun folderName(): String
    fun applyTo(dir: File): Flow<ProcessOutput>
}

/** A recipe as the content pipeline processes it: its folder of an opened archive is prepared. */
interface ContentRecipe : Recipe {
    fun getId(): String
    fun process(source: File, target: File): Flow<ProcessOutput>
}

/** A recipe that forgets its configuration when a content without it is applied. */
interface Resettable {
    fun reset()
}

/**
 * Runs one of the app's recipes (a "recipe" binding) in the pipeline; a failing recipe gives an error
 * output instead of breaking the other recipes' flows.
 */
class PipelineRecipe(val recipe: app.content.recipe.ContentRecipe) : ContentRecipe, Resettable {
    override val key: ContentRecipeKey
        get() = recipe.key

    override fun folderName() = recipe.folderName()

    override fun getId() = recipe.folderName()

    override fun process(source: File, target: File): Flow<ProcessOutput> = flow {
        tryToExecuteCollector({ recipe.tryContentRecipeProcess(source, target) }, recipe)
    }

    override fun applyTo(dir: File): Flow<ProcessOutput> = flow {
        tryToExecuteCollector({ recipe.tryContentRecipeApply(dir) }, recipe)
    }

    override fun reset() {
        (recipe as? Resettable)?.reset()
    }

    override fun equals(other: Any?) = other is PipelineRecipe && other.recipe == recipe

    override fun hashCode() = recipe.hashCode()

    override fun toString() = "Recipe(${recipe.key}, ${recipe.folderName()})"
}
