/*
 * Checks ParameterizedCommandHandler through an anonymous subclass whose parseParams decodes the
 * JSON element as a Greeting and whose executeWith appends the name to greeted, so the list shows
 * whether the command ran and with what. A JSON object with a name runs the command once. A null
 * input yields the shared MissingParamsException.instance. An object without name makes handle
 * throw CommandException.
 */
package app.commands

import androidx.fragment.app.Fragment
import app.conditions.wiring.CommandException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import serialization.codec.Codec

class ParameterizedCommandHandlerTest {

    @Serializable
    data class Greeting(val name: String) : Codec<Greeting> {
        override fun serializer(): KSerializer<Greeting> = Companion.serializer()
    }

    private val greeted = ArrayList<String>()

    private val handler = object : ParameterizedCommandHandler<Greeting>() {
        override fun parseParams(inputJson: JsonElement) = Json.decodeFromJsonElement(Greeting.serializer(), inputJson)

        override fun executeWith(parsedparams: Greeting, fragment: Fragment?) {
            greeted += parsedparams.name
        }
    }

    @Test
    fun paramsAreDecodedBeforeTheCommandRuns() {
        handler.handle(JsonObject(mapOf("name" to JsonPrimitive("Ann"))), null)
        assertEquals(listOf("Ann"), greeted)
    }

    @Test
    fun missingParamsAreRefused() {
        // assertSame needs the identical object, not just an equal exception of the same type.
        assertSame(MissingParamsException.instance, runCatching { handler.handle(null, null) }.exceptionOrNull())
    }

    @Test(expected = CommandException::class)
    fun paramsThatDoNotDecodeAreRefused() {
        handler.handle(JsonObject(mapOf("other" to JsonPrimitive(1))), null)
    }
}
