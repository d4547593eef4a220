package com.allevan.lorroren.widgets.ui.buttonwidget

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.utils.resolveColor
import com.allevan.lorroren.widgets.initializer.ButtonWidgetColors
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

    private val button = addButton()

    override fun bindWidget(params: ButtonWidgetParameters, screenName: String, fragment: Fragment) {
        button.show(params.text, params.colors)
        button.setOnClickListener { redirect(params, screenName, params.onTap, fragment) }
    }

    override fun getAnalyticsLabel(params: ButtonWidgetParameters): String = params.analytics.itemName
}

/** Adds a button widget's full-width button, [RedirectingWidgetLayout.verticalMargin] in from each side. */
internal fun RedirectingWidgetLayout<*>.addButton() = MaterialButton(context).apply { id = View.generateViewId() }.also {
    addView(it, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
        marginStart = verticalMargin
        marginEnd = verticalMargin
    })
}

/** Shows [text] in [colors], each missing one from the theme. */
internal fun MaterialButton.show(text: String, colors: ButtonWidgetColors?) {
    this.text = text
    setTextColor(colors?.title?.resolveColor() ?: themeColor("buttonTitle", onText = true))
    backgroundTintList = ColorStateList.valueOf(colors?.background?.resolveColor() ?: themeColor("buttonBackground"))
    colors?.border?.let { strokeColor = ColorStateList.valueOf(it.resolveColor()) }
}
