/*
 * Emits one set containing the repository recipes whose key appears in the content's recipe keys.
 * A key with no matching recipe contributes nothing.
 */
package content.async

import com.allevan.core.content.manager.Content
import kotlinx.coroutines.flow.FlowCollector
import logging.debug
import recipe.Recipe
import geomap.environment

@Suppress("RedundantSuspendModifier")
internal class ContentApplyFilter(
    private val manager: ConcreteContentRepository,
    private val content: Content,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Set<Recipe>>) {
        environment().logger().debug("Applying started for content: $content")

        val recipeKeys = content.recipeKeys
        // toSet collapses duplicate recipes, so the emitted set holds each at most once.
        val installedRecipes = manager.recipes.filter { it.key in recipeKeys }.toSet()

        flowCollector.emit(installedRecipes)
    }
}
