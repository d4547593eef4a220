package com.allevan.lorroren.widgets.ui.linkscollectionwidget

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.localization.Translator
import appearance.DarkModeHelper
import app.utils.localize
import com.allevan.lorroren.widgets.initializer.JaltaViaWidgetParameters
import com.allevan.lorroren.widgets.ui.WidgetRootBinding
import com.allevan.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.lorroren.widgets.ui.themeColor
import com.allevan.newyorkcomiccon.R
import di.inject
import images.loadImage
import utils.imageRequestManager

/**
 * The links widget ("LorroRen.Widget.JaltaVia"): its title over a row of links, each an icon (the light or
 * dark one for the theme, tinted when the link asks) above its text; a tap reports the tap with the link's
 * item name and opens the link.
 */
class JaltaViaWidgetLayout(context: Context) : RedirectingWidgetLayout<JaltaViaWidgetParameters>(context, null, 0) {

    override val binding = WidgetRootBinding(this)
    override val widgetCategory = "jalta_via_widget"
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    private val translator: Translator by inject()

    private val title = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        setPadding(verticalMargin, 0, verticalMargin, 0)
    }
    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        val column = LinearLayout(context).apply {
            id = generateViewId()
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(row)
        }
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun bindWidget(params: JaltaViaWidgetParameters, screenName: String, fragment: Fragment) {
        title.text = params.title?.let(translator::localize)
        title.visibility = if (params.title == null) View.GONE else View.VISIBLE
        title.setTextColor(themeColor("title"))
        row.removeAllViews()
        params.links.forEach { link ->
            row.addView(linkView(link, fragment).apply {
                setOnClickListener { redirect(params, screenName, link.onTap, fragment, link.analytics.itemName) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun linkView(link: JaltaViaWidgetParameters.Link, fragment: Fragment) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(0, verticalMargin, 0, verticalMargin)
        val size = verticalMargin * 3
        addView(ImageView(context).apply {
            loadImage(if (DarkModeHelper.isDarkMode()) link.icon.dark else link.icon.light, fragment.imageRequestManager())
            if (link.icon.shouldColor) imageTintList = ColorStateList.valueOf(themeColor("icon"))
        }, LinearLayout.LayoutParams(size, size))
        link.text?.let { text ->
            addView(TextView(context).apply {
                this.text = translator.localize(text)
                setTextColor(themeColor("text"))
                gravity = Gravity.CENTER_HORIZONTAL
            })
        }
        contentDescription = link.text?.let(translator::localize) ?: link.analytics.itemName
    }

    /** The widget has no label of its own: each tap names its link. */
    override fun getAnalyticsLabel(params: JaltaViaWidgetParameters): String? = null
}
