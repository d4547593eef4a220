/*
 * Processes content in the Opened state into one output folder per recipe and reports through a
 * result sink. It checks state and recipes, marks the content Processing(0), empties the target
 * directory, runs each recipe's flow on its own subfolders, and publishes every combined emission.
 */
package content.async

import com.allevan.core.content.manager.Content
import com.allevan.core.content.manager.State
import flows.combine
import kotlinx.coroutines.flow.Flow
import app.coroutines.produce.ResultSink
import recipe.ContentRecipe
import util.toIds
import java.io.File

class OpenedContentProcessor (
    private val processor: ConcreteContentProcessor,
    private val content: Content,
    private val versions: Set<ContentRecipe>,
) {
    suspend fun ResultSink<Content>.processOpenedContent() {
        // Only Opened may go on: later states throw AlreadyProcessing and earlier ones throw
        // NotOpened, before any side effect runs.
        when (content.state) {
            is State.Processing,
            is State.ProcessingFailed,
            is State.Processed,
            is State.Applying,
            is State.ApplyingFailed,
            is State.Applied,
            is State.Cleaned -> throw ContentProcessingException.AlreadyProcessing()
            is State.Opened -> Unit
            is State.Created,
            is State.Opening,
            is State.OpeningFailed -> throw ContentProcessingException.NotOpened()
        }

        if (versions.isEmpty()) {
            throw ContentProcessingException.NoVersions()
        }

        processor.prepareContent(content)

        content.pushState(State.Processing(0))

        val sourceDestDir = processor.sourceDirFor(content)
        val destDir = processor.targetDirFor(content, versions.toIds())

        // Clears output from an earlier run; listFiles gives null when the directory does not
        // exist, and then nothing is deleted.
        destDir.listFiles()?.forEach {
            it.deleteRecursively()
        }

        val flows = mutableListOf<Flow<*>>()

        for (recipe in versions) {
            val sourceDir = File(sourceDestDir, recipe.getId())
            val dir = File(destDir, recipe.getId()).apply {
                mkdirs()
            }

            flows.add(recipe.process(sourceDir, dir))
        }

        // Each combined emission is published first, then the same content object is sent, so the
        // sink gets it once per emission.
        flows.combine().collect { processedContent ->
            processor.publish(processedContent)
            send(content)
        }
    }
}
