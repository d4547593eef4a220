/*
 * Shows an ad card with a theme-tinted border and shadow. Binding does three things: it loads the
 * parameter image, wires gesture-based touch handling when a tap link is present, and sends an ad
 * impression event. The tracking map extends the base category and screen name with the
 * parameters' analytics item name and item id. openAd turns a link into a route through AppConfig
 * and opens it through DialogBuilder from the given fragment.
 */
package com.allevan.lorroren.widgets.ui.cardadwidget

import ads.CardAdClickHandler
import ads.CardAdTouchHandler
import analytics.event.EventName
import analytics.event.EventParameter
import analytics.adImpression
import analytics.event.itemId
import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.allevan.lorroren.widgets.initializer.CardAdWidgetLayoutParameters
import com.allevan.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.newyorkcomiccon.R
import app.utils.CoreUtils
import databinding.WidgetLayoutBinding
import images.loadImage as load
import app.recipe2.ThemeConfig
import app.recipe2.ThemeHolder
import app.widget2.WidgetEventAnalytics
import ui.GestureTouchListener
import views.applyShadowColor as setOutlineShadowColor
import app.utils.ColorResolver
import app.utils.applyToService
import androidx.lifecycle.lifecycleScope
import config.AppConfig
import dialogs.DialogBuilder
import geomap.getResolver

class CardAdWidgetLayout(context: Context) : RedirectingWidgetLayout<CardAdWidgetLayoutParameters>(context, null, 0) {
    /**
     * Inflating with this view as parent puts the card's views directly inside this layout.
     */
    override val binding: WidgetLayoutBinding = WidgetLayoutBinding.inflate(LayoutInflater.from(context), this)
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_min_margin)
    override val widgetCategory: String = "card_ad_widget"

    init {
        // The stroke and shadow colors come from the theme's border and shadow color entries, and
        // the default theme's fallback color is passed alongside each.
        with(ThemeHolder.config) {
            binding.cardView.strokeColor = ColorResolver.resolve(
                CoreUtils.dependencies(),
                colorsFor("border"),
                ThemeConfig.defaults().colors.fallbackColor
            )
            binding.cardView.setOutlineShadowColor(
                ColorResolver.resolve(
                    CoreUtils.dependencies(),
                    colorsFor("shadow"),
                    ThemeConfig.defaults().colors.fallbackColor
                )
            )
        }
    }

    override fun bindWidget(params: CardAdWidgetLayoutParameters, screenName: String, fragment: Fragment) {
        // Tying the load to the fragment's lifecycleScope scopes it to that fragment.
        binding.imageView.load(params.imageName, fragment.lifecycleScope, false)

        // A touch listener is set on this layout only when a tap link exists; with no link,
        // binding.root's listener is set to null instead.
        params.onTapRouteLink?.let { link ->
            val onTouchListener = GestureTouchListener(
                context = context,
                touchHandler = CardAdTouchHandler(this),
                clickHandler = CardAdClickHandler(this, params, screenName, link, fragment)
            )
            setOnTouchListener(onTouchListener)
        } ?: binding.root.setOnTouchListener(null)

        // Every call to bindWidget sends one impression event carrying the full tracking map.
        CoreUtils.dependencies().applyToService(
            WidgetEventAnalytics(
                adImpression,
                buildTrackingParams(params, screenName)
            )
        )
    }

    /**
     * Because itemName is returned as a non-null String, the item name key is always present in
     * this widget's tracking map.
     */
    override fun getAnalyticsLabel(params: CardAdWidgetLayoutParameters): String = params.analytics.itemName

    override fun addExtraProperties(
        map: LinkedHashMap<EventParameter, String>,
        params: CardAdWidgetLayoutParameters
    ) {
        map[EventParameter.Companion.itemId] = params.analytics.itemId
    }

    /**
     * Opens the ad's [link] (a link of the links recipe) from [fragment]; the tap handler has sent ad_tap
     * before. A link the recipe does not know opens nothing.
     */
    fun openAd(fragment: Fragment, link: String) {
        val route = getResolver().get<AppConfig>().routeFor(link, null) ?: return
        getResolver().get<DialogBuilder>().navigate(route, fragment)
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
