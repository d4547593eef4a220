package conditions

import app.conditions.ConditionParser
import com.allevan.core.conditions.ConditionInfo
import com.allevan.core.conditions.ConditionSet
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Answers a condition set: its predicate ("a AND NOT b") over one answer per named condition, each
 * condition resolved by [factory] under its key with the current metadata. A condition that is not
 * resolved or fails gives its fallback.
 */
class ConditionProcessor(
    private val parser: ConditionParser,
    @JvmField val factory: ConditionFactory,
) : ConditionSetSource {

    /** The metadata the conditions are resolved with (a screen's state, read by Core.MetadataQuery); empty at start. */
    private val metadata = MutableStateFlow<JsonElement>(JsonObject(emptyMap()))

    override fun getState(): MutableStateFlow<JsonElement> = metadata

    @Suppress("UNCHECKED_CAST")
    override fun isSatisfied(conditionSet: ConditionSet): Boolean {
        val checks = LinkedHashMap<String, Function0<Boolean>>()
        for ((name, info) in conditionSet.conditions) {
            checks[name] = ConditionCheck(this, info) as Function0<Boolean>
        }
        return parser.parse(conditionSet.predicate).evaluate(checks)
    }

    @Suppress("UNCHECKED_CAST")
    override fun observe(conditionSet: ConditionSet): Flow<Boolean> {
        val flows = LinkedHashMap<String, Flow<*>>()
        for ((name, info) in conditionSet.conditions) {
            flows[name] = observe(info)
        }
        return parser.parse(conditionSet.predicate).evaluateFlow(flows) as Flow<Boolean>
    }

    /** One condition's answers, resolved again whenever the metadata changes. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun observe(info: ConditionInfo): Flow<Boolean?> = metadata.flatMapLatest { metadata ->
        val condition = factory.create(info.key, metadata)
        if (condition == null) {
            flowOf(info.fallback)
        } else {
            val errorHandler = CheckFlowErrorHandler(info)
            flow<Boolean?> { emitAll(condition.observe(info.params)) }.catch { errorHandler(this, it) }
        }
    }
}
