package serializers

import com.allevan.lorroren.navigation.route.Route
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads a Route by its `mode` field ("push", "present", "external", "execute"); each kind is then
 * read, and written, by its own serializer, which carries the mode.
 */
object RouteSerializer : JsonContentPolymorphicSerializer<Route>(Route::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Route> =
        when (val mode = element.jsonObject["mode"]?.jsonPrimitive?.contentOrNull) {
            "push" -> Route.Push.serializer()
            "present" -> Route.Present.serializer()
            "external" -> Route.External.serializer()
            "execute" -> Route.Execute.serializer()
            else -> throw SerializationException("Unknown route mode: $mode")
        }
}
