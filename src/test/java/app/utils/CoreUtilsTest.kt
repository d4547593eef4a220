/*
 * Tests CoreUtils helpers against a container holding the analytics module and an application
 * context binding. The cases cover handing events to the analytics back end, parsing RRGGBBAA
 * colour strings, and choosing a colour's light or dark value. Log lines land in Robolectric's
 * ShadowLog, and tests read them by tag.
 */
package app.utils

import analytics.screen.ScreenViewAnalytics
import android.content.Context
import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import resolution.ComponentResolver
import app.analytics.AnalyticsModule
import com.allevan.lorroren.color.Color
import container.Container
import geomap.getResolver
import injection.Injection
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import printers.DebugLogPrinter
import registry.ModuleRegistry
import screens.Screen

@RunWith(RobolectricTestRunner::class)
class CoreUtilsTest {

    @Before
    fun startTheContainer() {
        val provider = LoggerProvider()
        provider.printers.add(DebugLogPrinter())
        val registry = ModuleRegistry()
        registry.add(AnalyticsModule(), object : ModuleAssembly {
            // What CoreModuleAssembly binds first: the application context.
            override fun register(registrar: ComponentRegistrar) =
                registrar.bind(Context::class, ComponentKind.PROVIDER, Unit) { RuntimeEnvironment.getApplication() }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(provider, registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        // Cleared after setup so lines logged while the container loads don't count toward the
        // single() checks.
        ShadowLog.clear()
    }

    @Test
    fun applyToServiceHandsTheEventToTheAnalyticsBackEnd() {
        // The screen's two strings become screen_name and screen_class in the logged event, in
        // that order.
        CoreUtils.applyToService(getResolver(), ScreenViewAnalytics(Screen("Schedule", "activities_list"), emptyMap()))
        assertEquals("event screen_view {screen_name=Schedule, screen_class=activities_list}", ShadowLog.getLogsForTag("Analytics").single().msg)
    }

    @Test
    fun parseColorHexReadsRrggbbaaWithOrWithoutHash() {
        // RRGGBBAA is reordered to Android's AARRGGBB. For FF000080 the alpha 80 moves to the
        // front, giving 0x80FF0000; the hash prefix is accepted too.
        assertEquals(0x80FF0000.toInt(), CoreUtils.parseColorHex("FF000080"))
        assertEquals(0xFF00FF00.toInt(), CoreUtils.parseColorHex("#00FF00FF"))
    }

    @Test
    fun aBadColorIsLoggedAndWhite() {
        // G is not a hex digit, so parsing fails, the failure is logged and opaque white is
        // returned.
        assertEquals(0xFFFFFFFF.toInt(), CoreUtils.parseColorHex("GG000080"))
        assertEquals(true, ShadowLog.getLogsForTag("Kiba").single().msg.startsWith("Couldn't parse color"))
        // A three-digit string also gives white. It runs after the single() log check, so anything
        // it logs cannot break that count.
        assertEquals(0xFFFFFFFF.toInt(), CoreUtils.parseColorHex("FFF"))
    }

    @Test
    fun aColorTakesItsDarkValueInDarkModeOnly() {
        val color = Color(light = 1, dark = 2)
        assertEquals(1, CoreUtils.resolveColor(color))
        // Adding the night qualifier puts the configuration into dark mode for the rest of this
        // test.
        RuntimeEnvironment.setQualifiers("+night")
        assertEquals(2, CoreUtils.resolveColor(color))
        // A colour with no dark value keeps its light value even in dark mode.
        assertEquals(3, CoreUtils.resolveColor(Color(3, null)))
    }
}
