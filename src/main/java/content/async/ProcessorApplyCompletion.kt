/*
 * Handles the combined process outputs by saving them through the processor, marking the content
 * Applied with its recipes' keys, and sending the content to the result sink.
 */
package content.async

import com.allevan.core.content.manager.Content
import com.allevan.core.content.manager.State
import app.coroutines.produce.ResultSink
import recipe.Recipe
import util.toKeySet

@Suppress("RedundantSuspendModifier")
internal class ProcessorApplyCompletion(
    private val processor: ConcreteContentProcessor,
    private val content: Content,
    private val recipeKeys: Set<Recipe>,
    private val resultSink: ResultSink<Content>,
) {
    suspend operator fun invoke(processOutputs: List<ProcessOutput>) {
        processor.saveResults(processOutputs)
        content.pushState(State.Applied(recipeKeys.toKeySet()))

        // Sending happens last, so the receiver gets content that is already Applied and has its
        // results saved.
        resultSink.send(content)
    }
}
