package com.allevan.lorroren.widgets.ui.buttonwidget

import android.content.Context
import android.content.res.ColorStateList
import androidx.fragment.app.Fragment
import app.utils.resolveColor
import com.allevan.lorroren.widgets.initializer.ButtonWidgetParameters
import com.allevan.lorroren.widgets.ui.WidgetRootBinding
import com.allevan.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.lorroren.widgets.ui.themeColor
import com.allevan.newyorkcomiccon.R
import com.google.android.material.button.MaterialButton

/**
 * The Button widget ("LorroRen.Widget.Button"): a button with the widget's text in its colours (each
 * missing one from the theme); a tap reports "tap" with the widget's item name and opens its route.
 */
class ButtonWidgetLayout(context: Context) : RedirectingWidgetLayout<ButtonWidgetParameters>(context, null, 0) {

    override val binding = WidgetRootBinding(this)
    override val widgetCategory = "button_widget"
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    private val button = MaterialButton(context).apply { id = generateViewId() }

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = verticalMargin
            marginEnd = verticalMargin
        })
    }

    override fun bindWidget(params: ButtonWidgetParameters, screenName: String, fragment: Fragment) {
        val colors = params.colors
        button.text = params.text
        button.setTextColor(colors?.title?.resolveColor() ?: themeColor("buttonTitle", onText = true))
        button.backgroundTintList = ColorStateList.valueOf(colors?.background?.resolveColor() ?: themeColor("buttonBackground"))
        colors?.border?.let { button.strokeColor = ColorStateList.valueOf(it.resolveColor()) }
        button.setOnClickListener { redirect(params, screenName, params.onTap, fragment) }
    }

    override fun getAnalyticsLabel(params: ButtonWidgetParameters): String = params.analytics.itemName
}
