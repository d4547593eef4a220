/*
 * Logs a failed condition check and still emits that condition's fallback value into the flow.
 */
package conditions

import com.allevan.core.conditions.ConditionInfo
import geomap.current
import kotlinx.coroutines.flow.FlowCollector
import logging.logError

class CheckFlowErrorHandler(
    private val info: ConditionInfo
) {
    /**
     * Suited to a flow's catch step, because the collector always receives a value even when the
     * error is null.
     */
    suspend operator fun invoke(collector: FlowCollector<Boolean?>, e: Throwable?) {
        current().logger.logError("Condition checking failed for $info", e)
        collector.emit(info.fallback) // Still emit the fallback when it fails
    }
}
