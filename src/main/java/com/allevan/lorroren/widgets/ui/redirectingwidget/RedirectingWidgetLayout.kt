package com.allevan.lorroren.widgets.ui.redirectingwidget

import analytics.event.EventName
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
    fun redirect(params: T, screenName: String, route: Route, fragment: Fragment) {
        val scope = getResolver()
        scope.applyToService(WidgetEventAnalytics(ConfigStore.tapEvent(EventName.Companion), buildTrackingParams(params, screenName)))
        scope.get<DialogBuilder>().navigate(route, fragment)
    }
}
