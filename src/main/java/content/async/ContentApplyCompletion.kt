/*
 * Finishes applying content. It stores the result as latest only when applying is forced or the
 * result equals the previously saved content. When a content config is present, it discards
 * outdated contents through the planner and computes tags. It then publishes the result, saves any
 * tags, and resets the resettable recipes whose keys are missing from the result.
 */
package content.async

import com.allevan.core.content.manager.Content
import logging.error
import logging.info
import recipe.Resettable
import geomap.environment
import util.toKeySet

@Suppress("RedundantSuspendModifier")
internal class ContentApplyCompletion(
    private val manager: ConcreteContentRepository,
    private val appliedContent: Content,
    private val forceContentApplying: Boolean,
) {
    suspend operator fun invoke(res: Content) {
        val store = manager.store
        // If neither condition holds, this is null, and setLatest receives null.
        val resultContent: Content? =
            res.takeIf { forceContentApplying || it == manager.previousContent() }
        store.setLatest(resultContent)

        var tags: Set<String>? = null
        // Without a config, the else branch only logs, and tags stays null, so the tag save below
        // is skipped.
        if (manager.configProvider.source.current()?.contentConfig != null) {
            manager.planner.outdatedContents(
                installedContents = store.contents(),
                installedKeys = manager.recipes.toKeySet(),
                savedContent = manager.currentContent(),
                prevSavedContent = manager.previousContent(),
                config = manager.configProvider.source.current()?.contentConfig ?: throw IllegalStateException(),
            )
                .forEach { manager.archive.discard(it) }

            // The contents are read again after the discards, so the tags reflect only the
            // contents that remain.
            val savedContents = store.contents()
            tags = manager.planner.tags(savedContents)
        } else {
            environment().logger().error("ContentConfig should never be null here. Current content : ${manager.currentContent()}")
        }

        store.publish(res)
        // The tags go last: who waits for them (the remote-state entries) finds the content's project current.
        tags?.let(manager.tagStore::save)

        // reset recipes that are not applied
        manager.recipes
            .filter { it in manager.recipes && it.key !in res.recipeKeys && it is Resettable }
            .map { it as Resettable }
            .forEach { it.reset() }

        environment().logger().info("Applied content: $appliedContent")
    }
}
