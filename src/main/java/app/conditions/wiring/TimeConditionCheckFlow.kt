/*
 * Repeatedly sends whether the time condition is in its window to a sink, pausing between checks,
 * until the sink closes.
 */
package app.conditions.wiring

import kotlinx.coroutines.delay
import app.coroutines.produce.ResultSink
import com.allevan.core.conditions.TimeCondition

internal class TimeConditionCheckFlow(
  private val condition: TimeCondition,
  private val data: TimeCondition.TimeConditionData,
) {
  suspend fun sendWindows(sink: ResultSink<Boolean>) {
    with(sink) {
      // Closure is checked only before each send, not during the delay.
      while (!isClosedForSend) {
        send(condition.isInWindow(data))
        // refresh interval is in seconds
        delay(condition.refreshInterval * 1000L)
      }
    }
  }
}
