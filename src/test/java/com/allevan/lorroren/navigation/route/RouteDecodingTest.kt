/*
 * Tests Route's JSON form with the default Json. The mode field picks the subtype (push, present,
 * external, execute), encoding writes mode back out, and an unknown or missing mode throws
 * SerializationException.
 */
package com.allevan.lorroren.navigation.route

import com.allevan.lorroren.commands.CommandInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class RouteDecodingTest {
    private val json = Json

    private fun decode(text: String) = json.decodeFromString(Route.serializer(), text)

    @Test
    fun eachModeDecodesToItsRoute() {
        val push = decode("""{"mode":"push","feature":{"key":{"name":"LorroRen.Sample","version":1},"params":{"text":"Second screen"}}}""") as Route.Push
        // The JSON key also carries a version, yet the expected FeatureKey is built from the name
        // alone.
        assertEquals(FeatureKey("LorroRen.Sample"), push.feature.key)
        assertEquals("Second screen", push.feature.params!!.jsonObject["text"]!!.jsonPrimitive.content)
        // addToBackStack is absent from this JSON, so true is its default.
        assertEquals(true, push.addToBackStack)
        assertFalse((decode("""{"mode":"push","addToBackStack":false,"feature":{"key":{"name":"A","version":1}}}""") as Route.Push).addToBackStack)
        assertEquals(FeatureKey("B"), (decode("""{"mode":"present","feature":{"key":{"name":"B","version":1}}}""") as Route.Present).feature.key)
        assertEquals("https://example.org", (decode("""{"mode":"external","url":"https://example.org"}""") as Route.External).url)
        assertEquals(CommandInfo.Key("Pelvalia.RalvaVo"), (decode("""{"mode":"execute","command":{"key":{"name":"Pelvalia.RalvaVo"}}}""") as Route.Execute).command.key)
    }

    @Test
    fun aRouteIsWrittenWithItsMode() {
        val text = json.encodeToString(Route.serializer(), Route.External("https://example.org"))
        assertEquals("external", json.parseToJsonElement(text).jsonObject["mode"]!!.jsonPrimitive.content)
        // Equality after the round trip shows that the encoded text holds everything External
        // needs.
        assertEquals(Route.External("https://example.org"), decode(text))
    }

    @Test(expected = SerializationException::class)
    fun anUnknownModeIsRefused() {
        // teleport is not a route mode, so decoding fails even though url is present.
        decode("""{"mode":"teleport","url":"x"}""")
    }

    @Test(expected = SerializationException::class)
    fun aRouteWithoutItsModeIsRefused() {
        // Without mode no subtype can be chosen, even though url alone would fit External.
        decode("""{"url":"https://example.org"}""")
    }
}
