/*
 * Runs the whole app against the stub server, lets it work for ten seconds, pauses it, and then
 * reads the entries the stub recorded for the sample project to check their keys and a few values.
 */
package com.allevan.core.remotestate

import com.allevan.app.MainActivity
import com.allevan.app.WholeAppTest
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The started app sends its app entries to the CMS stub in one signed PATCH when its activity pauses. */
class RemoteStateAtStartTest : WholeAppTest() {
    @Test
    fun thePausedAppHasSentItsPlatformVersionCarrierDeviceAndOs() {
        // Its own controller, not start(): launched stays null, so the base class's teardown only
        // stops the server, and this test pauses and destroys the activity itself.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        runFor(100)
        controller.pause()
        val state = { server.remoteState["sample"]?.values?.singleOrNull() }
        await("the app entries' PATCH", 500) { state() != null }
        val sent = state()!!.mapValues { it.value.jsonPrimitive.content }
        assertTrue(sent.keys.toString(), sent.keys.containsAll(setOf("platform", "app_version", "carrier", "device", "os_version")))
        assertEquals("android", sent["platform"])
        assertEquals("10.0.0", sent["app_version"])
        assertTrue(sent["device"]!!.isNotBlank())
        controller.stop().destroy()
    }
}
