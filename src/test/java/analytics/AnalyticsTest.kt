/*
 * Starts the dependency container with only the analytics module. It checks what the bound back
 * end logs under the "Analytics" tag for a screen view and for a custom event sink.
 */
package analytics

import analytics.event.EventName
import analytics.event.EventParameter
import analytics.event.EventSink
import analytics.event.itemId
import analytics.provider.AnalyticsProvider
import analytics.screen.ScreenViewAnalytics
import app.analytics.Analytics
import app.analytics.AnalyticsModule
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
class AnalyticsTest {

    @Before
    fun startTheContainerWithTheAnalyticsModule() {
        val provider = LoggerProvider()
        provider.printers.add(DebugLogPrinter())
        val registry = ModuleRegistry()
        registry.add(AnalyticsModule())
        Injection.container = Container(provider, registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        // Clearing after the module loads keeps setup output out of the log, so single() sees just
        // the one event each test sends.
        ShadowLog.clear()
    }

    @Test
    fun screenViewReachesTheBackEndWithNameAndClass() {
        // The screen's two names become the screen_name and screen_class parameters.
        getResolver().get<Analytics>().send(ScreenViewAnalytics(Screen("Home", "widget_collection"), emptyMap()))
        assertEquals("event screen_view {screen_name=Home, screen_class=widget_collection}", ShadowLog.getLogsForTag("Analytics").single().msg)
    }

    @Test
    fun aProviderWithoutItsOwnTitleUsesTheDefaultOne() {
        val name = EventName("ad_tap")
        val other = object : AnalyticsProvider {
            override fun logEvent(name: EventName, parameters: Map<EventParameter, String>) {}
        }
        // Titles are kept per provider. other gets adTap, while the resolved provider, which has
        // none set, falls back to the event name ad_tap.
        name.putTitle(other, "adTap")
        assertEquals("adTap", name.titleFor(other))
        assertEquals("ad_tap", name.titleFor(getResolver().get<AnalyticsProvider>()))
        // The sink receives a provider and logs through it. Analytics.send hands it the bound back
        // end, whose line shows the default title and item_id=7.
        val tap = EventSink { it.logEvent(name, mapOf(EventParameter.Companion.itemId to "7")) }
        getResolver().get<Analytics>().send(tap)
        assertEquals("event ad_tap {item_id=7}", ShadowLog.getLogsForTag("Analytics").single().msg)
    }
}
