/*
 * Shows an image widget inside a themed card. At construction the card's stroke and shadow colors
 * are taken from the current theme. bindWidget then loads the image, sets accessibility from an
 * optional label and attaches or clears tap handling that calls the inherited redirect with the
 * params' route.
 */
package com.allevan.lorroren.widgets.ui.imagewidget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import serialization.codec.Codec
import com.allevan.lorroren.widgets.initializer.ImageWidgetParameters
import com.allevan.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.newyorkcomiccon.R
import databinding.WidgetLayoutBinding
import images.loadImage
import app.localization.Translator
import di.inject
import geomap.serviceScope
import app.recipe2.ThemeConfig
import app.recipe2.ThemeHolder
import utils.imageRequestManager
import app.utils.localize
import app.utils.ColorResolver.resolveColor
import ui.GestureTouchListener
import views.applyShadowColor

open class ImageWidgetLayout(context: Context) : RedirectingWidgetLayout<ImageWidgetParameters>(context, null, 0) {

    override val widgetCategory: String
        get() = "image_widget"

    override val binding = WidgetLayoutBinding.inflate(LayoutInflater.from(context), this)
    override val verticalMargin = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    private val localizationService: Translator by inject()

    /**
     * Colors are resolved once here, with the default palette color passed as the fallback for the
     * "border" and "shadow" entries.
     */
    init {
        binding.cardView.setStrokeColor(
            resolveColor(
                serviceScope(),
                ThemeHolder.config.colorsFor("border"),
                ThemeConfig.defaults().palette.defaultColor
            )
        )

        binding.cardView.applyShadowColor(
            resolveColor(
                serviceScope(),
                ThemeHolder.config.colorsFor("shadow"),
                ThemeConfig.defaults().palette.defaultColor
            )
        )
    }

    /**
     * Final, so subclasses of this open class keep the same image, accessibility and tap binding.
     */
    final override fun bindWidget(
        params: ImageWidgetParameters,
        source: String,
        fragment: Fragment
    ) {
        binding.imageView.loadImage(params.imageName, fragment.imageRequestManager())

        val accessibilityLabel = params.accessibilityLabel
        // Without a label the image is marked unimportant for accessibility, so screen readers
        // skip it.
        if (accessibilityLabel != null) {
            binding.imageView.contentDescription =
                localizationService.localize(accessibilityLabel)
            binding.imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        } else {
            binding.imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        // One callback performs a normal click and the other redirects to the route.
        params.onTap?.let { route ->
            val root = binding.rootView
            root.setOnTouchListener(
                GestureTouchListener(
                    root.context,
                    { root.performClick() },
                    { redirect(params, source, route, fragment) }
                )
            )
        } ?: run {
            // A null onTap removes the listener, so a handler from an earlier binding does not
            // remain attached.
            binding.rootView.setOnTouchListener(null)
        }
    }

    /**
     * Analytics label is the item name from the params.
     */
    final override fun getAnalyticsLabel(params: ImageWidgetParameters): String {
        return params.analytics.itemName
    }
}
