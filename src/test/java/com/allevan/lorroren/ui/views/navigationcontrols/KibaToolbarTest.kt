/*
 * Builds a container whose analytics provider and dialog builder only record into sent and opened,
 * adds two text buttons to a toolbar's right side, and taps each one. The index argument decides
 * the order: Map, given 0, comes before Plain, given 1, even though it was added second.
 */
package com.allevan.lorroren.ui.views.navigationcontrols

import analytics.event.EventName
import analytics.event.EventParameter
import analytics.provider.AnalyticsProvider
import androidx.fragment.app.Fragment
import app.analytics.Analytics
import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.topbar.TopBarButton
import container.Container
import dialogs.DialogBuilder
import injection.Injection
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import registry.ModuleRegistry
import resolution.ComponentResolver
import java.time.Duration

/** A top-bar button's tap sends its tap event, then opens its route; a button without onTap does nothing. */
@RunWith(RobolectricTestRunner::class)
class KibaToolbarTest {
    /**
     * Event name and parameters for each logEvent call, filled by the recorder bound in Recorders.
     */
    private val sent = mutableListOf<Pair<String, Map<EventParameter, String>>>()
    private val opened = mutableListOf<Route>()

    /**
     * An inner class, so its recorders can write to this test's lists.
     */
    private inner class Recorders : ModuleAssembly {
        override fun register(registrar: ComponentRegistrar) {
            val recorder = object : AnalyticsProvider {
                override fun logEvent(name: EventName, parameters: Map<EventParameter, String>) { sent += name.name to parameters }
            }
            registrar.bind(AnalyticsProvider::class, ComponentKind.SINGLETON, Unit) { recorder }
            // Analytics is given the recorder as its only provider.
            registrar.bind(Analytics::class, ComponentKind.SINGLETON, Unit) { Analytics(listOf(recorder)) }
            registrar.bind(DialogBuilder::class, ComponentKind.SINGLETON, Unit) {
                object : DialogBuilder {
                    /**
                     * Only navigate records anything; the tap's route is expected to arrive here.
                     */
                    override fun navigate(route: Route, fragment: Fragment, domainOnly: Boolean, useBottomSheet: Boolean) { opened += route }
                    override fun show(from: Fragment, feature: FeatureInfo, backgroundColor: Int) = Unit
                    override fun open(target: String?, referrer: Fragment, extraData: Map<String, String>?) = Unit
                }
            }
        }

        override fun resolve(resolver: ComponentResolver) {}
    }

    @Test
    fun aTapSendsItsEventThenOpensItsRouteAndAButtonWithoutOnTapDoesNothing() {
        val registry = ModuleRegistry().apply { add(Recorders()) }
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList<ModuleAssembly>())
        val toolbar = KibaToolbar(RuntimeEnvironment.getApplication())
        val route = Route.Push(FeatureInfo(FeatureKey("LorroRen.Sample")))
        toolbar.addTextButton(TopBarButton.TextButton("Plain"), KibaToolbar.Side.RIGHT, 1, Fragment())
        toolbar.addTextButton(TopBarButton.TextButton("Map", TopBarButton.OnTap(route, TopBarButton.OnTap.Analytics("map"))), KibaToolbar.Side.RIGHT, 0, Fragment())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))

        val buttons = toolbar.binding.rightButtons
        assertEquals(listOf("Map", "Plain"), (0 until buttons.childCount).map { (buttons.getChildAt(it) as android.widget.TextView).text.toString() })
        buttons.getChildAt(1).performClick()
        // Plain has no onTap, so its tap neither sends an event nor opens a route, and both lists
        // stay empty.
        assertEquals(0, sent.size + opened.size)
        buttons.getChildAt(0).performClick()
        assertEquals(listOf("top_bar/button_tap"), sent.map { it.first })
        // The single parameter value is the string given in OnTap.Analytics.
        assertEquals(listOf("map"), sent[0].second.values.toList())
        // The route opened is the same route the button was given.
        assertEquals(listOf<Route>(route), opened)
    }
}
