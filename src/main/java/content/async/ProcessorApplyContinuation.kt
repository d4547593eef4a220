/*
 * Re-applies recipes to content that is already Applied or Processed. It checks the state,
 * validity and that the recipe set is non-empty. It requires the incoming keys to equal the
 * processed keys in the state history. Then it sets Applying(0), runs each recipe in its own
 * folder, and passes every combined output list to ProcessorApplyCompletion.
 */
package content.async

import com.allevan.core.content.manager.Content
import com.allevan.core.content.manager.State
import flows.combineAll
import kotlinx.coroutines.flow.collect
import app.coroutines.produce.ResultSink
import recipe.Recipe
import util.toKeySet
import java.io.File

@Suppress("RedundantSuspendModifier")
internal class ProcessorApplyContinuation(
    private val processor: ConcreteContentProcessor,
    private val content: Content,
    private val recipeKeys: Set<Recipe>,
) {
    suspend operator fun invoke(resultSink: ResultSink<Content>) {
        // verify arguments
        val state = content.state
        if (state !is State.Applied && state !is State.Processed) {
            throw ContentProcessorException.InvalidContentStateException(state)
        }
        processor.validate(content)
        if (recipeKeys.isEmpty()) throw ContentProcessorException.NoRecipesException()

        // compare recipe keys with previously processed recipes
        val processedRecipeKeys = content.stateHistory.getProcessedRecipeKeys()
            ?: error("Processed recipe keys shouldn't be null in $content")
        val incomingRecipeKeys = recipeKeys.toKeySet()
        // This compares sets, so order is ignored. For example, processed {a, b} against incoming
        // {a} throws a mismatch.
        if (processedRecipeKeys != incomingRecipeKeys) {
            throw ContentProcessorException.RecipeKeysMismatchException(processedRecipeKeys, incomingRecipeKeys)
        }

        // update state
        content.pushState(State.Applying(0))

        // process content
        val processOutputFlows = recipeKeys.map { recipe ->
            val workDir = processor.workDir(content, recipeKeys.toKeySet())
            // mkdirs creates the recipe folder under the work directory before applyTo writes into
            // it.
            val recipeDir = File(workDir, recipe.folderName()).apply { mkdirs() }
            recipe.applyTo(recipeDir)
        }

        combineAll(processOutputFlows)
            .collect(ProcessorApplyCompletion(processor, content, recipeKeys, resultSink)::invoke)
    }
}
