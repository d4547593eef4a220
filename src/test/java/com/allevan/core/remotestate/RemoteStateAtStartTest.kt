package com.allevan.core.remotestate

import android.os.Looper
import com.allevan.app.AppTestRunner
import com.allevan.app.KibaApplication
import com.allevan.app.MainActivity
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.io.File
import java.time.Duration

/** The started app sends its app entries to the CMS stub in one signed PATCH when its activity pauses. */
@RunWith(AppTestRunner::class)
@Config(application = KibaApplication::class)
class RemoteStateAtStartTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(18080, File("stubs/data"))
        app.rootview.RootViewState.backPressRequests.value = null
    }

    @After
    fun stop() = server.stop()

    private fun settle(seconds: Int) = repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }

    @Test
    fun thePausedAppHasSentItsPlatformVersionCarrierDeviceAndOs() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(10)
        controller.pause()
        var state = server.remoteState["sample"]?.values?.singleOrNull()
        repeat(50) { if (state == null) { settle(1); state = server.remoteState["sample"]?.values?.singleOrNull() } }
        val sent = state!!.mapValues { it.value.jsonPrimitive.content }
        assertTrue(sent.keys.toString(), sent.keys.containsAll(setOf("platform", "app_version", "carrier", "device", "os_version")))
        assertEquals("android", sent["platform"])
        assertEquals("10.0.0", sent["app_version"])
        assertTrue(sent["device"]!!.isNotBlank())
        controller.stop().destroy()
    }
}
