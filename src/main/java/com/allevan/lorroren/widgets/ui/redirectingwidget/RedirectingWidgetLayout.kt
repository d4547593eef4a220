package com.allevan.lorroren.widgets.ui.redirectingwidget

import analytics.event.EventName
import analytics.event.EventParameter
import analytics.event.itemName
import config.AppConfig
import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import app.utils.applyToService
import app.widget2.WidgetEventAnalytics
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.widgets.ui.WidgetLayout
import config.ConfigStore
import dialogs.DialogBuilder
import geomap.getResolver
import serialization.codec.Codec

/** A widget that a tap takes somewhere: [redirect] reports the tap, then opens the widget's route. */
abstract class RedirectingWidgetLayout<T : Codec<T>>(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    WidgetLayout<T>(context, attrs, defStyleAttr) {

    /**
     * Sends the tap event with the widget's tracking parameters for [screenName], then opens [route]
     * from [fragment] through the app's navigator.
     */
    fun redirect(params: T, screenName: String, route: Route, fragment: Fragment) = redirect(params, screenName, route, fragment, null)

    /**
     * As [redirect], for a widget of several items: the tap event names the tapped item ([itemName]) in place
     * of the widget's label.
     */
    fun redirect(params: T, screenName: String, route: Route, fragment: Fragment, itemName: String?) {
        val scope = getResolver()
        val tracking = buildTrackingParams(params, screenName)
        itemName?.let { tracking[EventParameter.Companion.itemName] = it }
        scope.applyToService(WidgetEventAnalytics(ConfigStore.tapEvent(EventName.Companion), tracking))
        scope.get<DialogBuilder>().navigate(route, fragment)
    }

    /**
     * Opens [link] (a link of the links recipe, e.g. "widgets/gallery") as [redirect] does; a link the recipe
     * does not know is logged by the recipe and sends nothing.
     */
    fun redirect(params: T, screenName: String, link: String, fragment: Fragment, itemName: String? = null) {
        val route = getResolver().get<AppConfig>().routeFor(link, null) ?: return
        redirect(params, screenName, route, fragment, itemName)
    }
}
