/*
 * Lays an image and a column of title and body text over each other in one frame, with the texts
 * held to the frame's bottom edge. The views are built once in the constructor. bindWidget then
 * fills them from the parameters and may run again on the same view, since it resets every text,
 * colour, visibility and click listener it sets. A tap calls redirect with the onTap's route link;
 * an unknown link sends no event and navigates nowhere.
 */
package com.allevan.lorroren.widgets.ui.textonimagewidget

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.localization.Translator
import app.utils.localize
import app.utils.resolveColor
import com.allevan.lorroren.widgets.initializer.TextOnImageWidgetParameters
import com.allevan.lorroren.widgets.ui.WidgetRootBinding
import com.allevan.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.lorroren.widgets.ui.themeColor
import com.allevan.newyorkcomiccon.R
import di.inject
import images.loadImage
import utils.imageRequestManager

/**
 * The Text-on-image widget ("LorroRen.Widget.TextOnImage"): an image with its title and body text drawn
 * on it in their own colours; a tap reports the widget's tap event and opens the link of its onTap.
 */
class TextOnImageWidgetLayout(context: Context) : RedirectingWidgetLayout<TextOnImageWidgetParameters>(context, null, 0) {

    override val binding = WidgetRootBinding(this)
    override val widgetCategory = "text_on_image_widget"
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    private val translator: Translator by inject()

    /**
     * adjustViewBounds lets the image keep its aspect ratio when it sizes its height under
     * WRAP_CONTENT, and CENTER_CROP fills the full width, cropping whatever overflows.
     */
    private val image = ImageView(context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    private val title = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f) }
    private val body = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f) }

    init {
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(verticalMargin, verticalMargin, verticalMargin, verticalMargin)
            addView(title)
            addView(body)
        }
        val frame = FrameLayout(context).apply {
            id = generateViewId()
            addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            // The image is added before the texts, so the texts draw above it. Gravity.BOTTOM puts
            // the padded column at the frame's lower edge, over the bottom of the image.
            addView(texts, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }
        // The frame is inset by verticalMargin at its start and end only, so the image does not
        // run edge to edge.
        addView(frame, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = verticalMargin
            marginEnd = verticalMargin
        })
    }

    override fun bindWidget(params: TextOnImageWidgetParameters, screenName: String, fragment: Fragment) {
        image.loadImage(params.imageName, fragment.imageRequestManager())
        title.text = translator.localize(params.title.text)
        // A colour in the parameters wins; without one, the theme's "title" colour is used.
        title.setTextColor(params.title.color?.resolveColor() ?: themeColor("title"))
        val bodyText = params.body
        body.text = bodyText?.let { translator.localize(it.text) }
        // The colour is set only when there is a body; a null body leaves the text null and the
        // view GONE.
        bodyText?.let { body.setTextColor(it.color?.resolveColor() ?: themeColor("text")) }
        body.visibility = if (bodyText == null) View.GONE else View.VISIBLE
        val onTap = params.onTap
        setOnClickListener(onTap?.let { tap -> View.OnClickListener { redirect(params, screenName, tap.routeLink, fragment) } })
        // setOnClickListener makes the view clickable even when it is given null, so this line
        // turns clicking back off for a widget with no onTap.
        isClickable = onTap != null
    }

    /**
     * The label is the onTap's analytics item name; it is null when there is no onTap or it has no
     * analytics.
     */
    override fun getAnalyticsLabel(params: TextOnImageWidgetParameters): String? = params.onTap?.analytics?.itemName
}
