package app.conditions.wiring

import app.coroutines.CoroutineBuilders
import app.coroutines.produce.ResultSink
import com.allevan.core.conditions.TimeCondition

internal class TimeConditionCheckFlow(
  private val condition: TimeCondition,
  private val data: TimeCondition.TimeConditionData,
) {
  /**
   * Sends once immediately, then every refreshInterval seconds (30 → 30000 ms) until the sink
   * closes.
   */
  suspend fun sendWindows(sink: ResultSink) {
    with(sink) {
      while (!isClosed) {
        send(condition.isInWindow(data))
        // refresh interval is in seconds
        CoroutineBuilders.delay(condition.refreshInterval * 1000L)
      }
    }
  }
}
