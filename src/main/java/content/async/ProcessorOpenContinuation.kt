/*
 * Opens content that is in the Created state. It validates the content, moves it to Opening(0),
 * and emits the File produced by the archive's open from the version, configured format version,
 * archive and content directory.
 */
package content.async

import com.allevan.core.content.manager.Content
import com.allevan.core.content.manager.State
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.single

@Suppress("RedundantSuspendModifier")
internal class ProcessorOpenContinuation(
    private val processor: ConcreteContentProcessor,
    private val content: Content,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<java.io.File>) {
        processor.validate(content)
        if (content.state !is State.Created) throw ContentProcessorException.InvalidContentStateException(content.state)

        content.pushState(State.Opening(0))
        // single throws unless the open flow yields exactly one value, so the collector receives
        // at most one File.
        flowCollector.emit(
            processor.archive.open(
                content.version,
                processor.config.formatVersion,
                content.archive,
                processor.contentDir(content),
            ).single()
        )
    }
}
