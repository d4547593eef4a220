/*
 * Re-evaluates a metadata query each time the source emits, and emits the boolean result
 * downstream.
 */
package app.conditions.wiring

import com.allevan.core.conditions.MetadataQueryCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

internal class MetadataQueryFlow(
  private val source: Flow<JsonElement>,
  private val condition: MetadataQueryCondition,
  private val data: MetadataQueryCondition.MetadataQueryData,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect {
      // The upstream element is ignored; it only triggers evaluation against the fixed data.
      val result = condition.matchesQuery(data)
      collector.emit(result)
    }
  }
}
