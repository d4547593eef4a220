/*
 * Installs a LoggerProvider holding a debug printer and a remote printer into the global Injection
 * container before each test. It then uses Robolectric's ShadowLog to check which tags receive
 * each level: errors reach both "Kiba" and "CrashReport", while info and debug reach only "Kiba".
 */
package logging

import container.Container
import geomap.getResolver
import injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import printers.DebugLogPrinter
import registry.ModuleRegistry
import reporting.RemoteLogPrinter

@RunWith(RobolectricTestRunner::class)
class LoggerTest {

    @Before
    fun installPrintersAsTheAppDoes() {
        val provider = LoggerProvider()
        provider.printers.addAll(listOf(DebugLogPrinter(), RemoteLogPrinter()))
        // Injection.container is global, so each test replaces it. ShadowLog is cleared so that
        // the counts see only this test's output.
        Injection.container = Container(provider, ModuleRegistry(), RuntimeEnvironment.getApplication())
        ShadowLog.clear()
    }

    @Test
    fun staticHelpersReachTheInstalledPrinters() {
        // The %s in the message is filled from the argument array, giving "Theme".
        Logger2.error(getResolver().logger, "decoding of %s went wrong", IllegalStateException("bad"), arrayOf("Theme"), 2)
        val debug = ShadowLog.getLogsForTag("Kiba").single()
        assertEquals(android.util.Log.ERROR, debug.type)
        assertEquals(true, debug.msg.startsWith("decoding of Theme went wrong"))
        assertEquals(1, ShadowLog.getLogsForTag("CrashReport").size)
    }

    @Test
    fun crashReportingGetsOnlyWarningsAndErrors() {
        Logger2.info(getResolver().logger, "Applied content", null, arrayOf(), 6)
        getResolver().logger.debug("Feature push")
        assertEquals(2, ShadowLog.getLogsForTag("Kiba").size)
        assertEquals(0, ShadowLog.getLogsForTag("CrashReport").size)
    }
}
