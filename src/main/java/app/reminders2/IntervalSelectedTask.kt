package app.reminders2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The coroutine IntervalSelectionHandler launches when an interval row is picked: hands [minutes]
 * to the fragment's selection (permission request, then the reminder offset).
 */
class IntervalSelectedTask(
    private val minutes: Int,
    private val fragment: RemindersFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { fragment.onIntervalSelected(minutes) }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
