/*
 * Reads the "type" field of the JSON object before choosing which concrete FilterInfo deserializer
 * decodes the rest.
 */
package filtering

import com.allevan.lorroren.filtering.FilterInfo
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Picks the [FilterInfo] kind by its "type" field; "checkbox" is the only kind. */
object FilterInfoSerializer : JsonContentPolymorphicSerializer<FilterInfo>(FilterInfo::class) {
    /**
     * A missing "type" reaches the error with a null type, and an element that is not an object
     * makes jsonObject throw IllegalArgumentException.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<FilterInfo> =
        when (val type = element.jsonObject["type"]?.jsonPrimitive?.content) {
            "checkbox" -> FilterInfo.CheckBox.serializer()
            else -> throw SerializationException("Unknown filter type \"$type\"")
        }
}
