package content.async

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull

@Suppress("RedundantSuspendModifier")
internal class WaitForApplyCollector<T>(
    private val delegate: FlowCollector<T>,
    private val tagProvider: TagProvider,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // suspend until the tag flow yields before forwarding the value
        tagProvider.tags().filterNotNull().first()
        // Values are forwarded one at a time, in upstream order, each after its own wait.
        delegate.emit(value)
    }
}
