/*
 * Builds the image-with-label widget's views once, in code: a horizontal row of a square image and
 * a weighted column holding the title and body. bindWidget loads the image through the fragment's
 * image request manager and localizes the texts. Only when the params carry an onTap does it
 * install a GestureTouchListener, whose touch and click handlers are given this layout.
 * buildAnalyticsParameters, navigate and INDEX are public members of the layout those handlers
 * receive. Without onTap, the touch listener is cleared.
 */
package com.allevan.lorroren.widgets.ui.imagewithlabelwidget

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.localization.Translator
import app.utils.localize
import com.allevan.lorroren.widgets.initializer.ImageWithLabelWidgetParameters
import com.allevan.lorroren.widgets.ui.WidgetLayout
import com.allevan.lorroren.widgets.ui.WidgetRootBinding
import com.allevan.lorroren.widgets.ui.themeColor
import com.allevan.newyorkcomiccon.R
import config.AppConfig
import di.inject
import dialogs.DialogBuilder
import geomap.getResolver
import images.loadImage
import ui.GestureTouchListener
import utils.imageRequestManager
import widgets.imagelabel.ImageLabelClickHandler
import widgets.imagelabel.ImageLabelTouchHandler

/**
 * The Image-with-label widget ("LorroRen.Widget.ImageWithLabel"): an image beside its title and body
 * text; a tap reports the widget's tap event and opens the link of its onTap.
 */
class ImageWithLabelWidgetLayout(context: Context) : WidgetLayout<ImageWithLabelWidgetParameters>(context, null, 0) {

    override val binding = WidgetRootBinding(this)
    override val widgetCategory = "image_with_label_widget"
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    private val translator: Translator by inject()

    private val image = ImageView(context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    private val title = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) }
    private val body = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f) }

    init {
        // The image is a square six minimum margins wide: with a widget_min_margin of 8 px it is
        // 48 × 48 px.
        val size = resources.getDimensionPixelSize(R.dimen.widget_min_margin) * 6
        val labels = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The labels sit one margin from the image, and the row's own padding gives the outer
            // margins.
            setPadding(verticalMargin, 0, 0, 0)
            addView(title)
            addView(body)
        }
        val row = LinearLayout(context).apply {
            id = generateViewId()
            orientation = LinearLayout.HORIZONTAL
            setPadding(verticalMargin, 0, verticalMargin, 0)
            addView(image, LinearLayout.LayoutParams(size, size))
            // Width 0 with weight 1 lets the labels take all the width the image leaves, so long
            // text wraps instead of pushing the image aside.
            addView(labels, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun bindWidget(params: ImageWithLabelWidgetParameters, screenName: String, fragment: Fragment) {
        image.loadImage(params.imageName, fragment.imageRequestManager())
        title.text = translator.localize(params.title)
        title.setTextColor(themeColor("title"))
        body.text = params.body?.let(translator::localize)
        // The body is hidden when absent, so no empty line follows the title.
        body.visibility = if (params.body == null) View.GONE else View.VISIBLE
        body.setTextColor(themeColor("text"))
        val onTap = params.onTap
        // Passing null when there is no onTap removes any listener an earlier bind set, so a
        // rebind without onTap leaves the widget untappable.
        setOnTouchListener(
            onTap?.let {
                GestureTouchListener(context, ImageLabelTouchHandler(this), ImageLabelClickHandler(this, params, screenName, it.routeLink, fragment))
            }
        )
    }

    /**
     * Null when there is no onTap, the same case in which no touch listener is set.
     */
    override fun getAnalyticsLabel(params: ImageWithLabelWidgetParameters): String? = params.onTap?.analytics?.itemName

    /** The tap event's parameters (see [buildTrackingParams]) for [screenName]. */
    fun buildAnalyticsParameters(params: ImageWithLabelWidgetParameters, screenName: String) = buildTrackingParams(params, screenName)

    /** Opens the route the links recipe gives [routeLink], from [fragment]; an unknown link does nothing. */
    fun navigate(fragment: Fragment, routeLink: String) {
        val route = getResolver().get<AppConfig>().routeFor(routeLink, null) ?: return
        getResolver().get<DialogBuilder>().navigate(route, fragment)
    }

    companion object {
        /** The position the tap event reports for the widget's one item. */
        const val INDEX = 0
    }
}
