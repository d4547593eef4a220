package com.allevan.lorroren.widgets.ui.buttonwidget

import android.content.Context
import android.content.res.ColorStateList
import androidx.fragment.app.Fragment
import app.utils.resolveColor
import com.allevan.lorroren.widgets.initializer.ButtonWidgetV2Parameters
import com.allevan.lorroren.widgets.ui.WidgetRootBinding
import com.allevan.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.lorroren.widgets.ui.themeColor
import com.allevan.newyorkcomiccon.R
import com.google.android.material.button.MaterialButton
import config.AppConfig

/**
 * The Button widget of version 2: as [ButtonWidgetLayout], but its onTap is a link that [linkResolver]
 * resolves when tapped; a link it does not know leaves the button without effect.
 */
class LinkButtonWidgetLayout(context: Context, private val linkResolver: AppConfig) :
    RedirectingWidgetLayout<ButtonWidgetV2Parameters>(context, null, 0) {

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

    override fun bindWidget(params: ButtonWidgetV2Parameters, screenName: String, fragment: Fragment) {
        val colors = params.colors
        button.text = params.text
        button.setTextColor(colors?.title?.resolveColor() ?: themeColor("buttonTitle", onText = true))
        button.backgroundTintList = ColorStateList.valueOf(colors?.background?.resolveColor() ?: themeColor("buttonBackground"))
        colors?.border?.let { button.strokeColor = ColorStateList.valueOf(it.resolveColor()) }
        button.setOnClickListener {
            linkResolver.routeFor(params.onTap, null)?.let { route -> redirect(params, screenName, route, fragment) }
        }
    }

    override fun getAnalyticsLabel(params: ButtonWidgetV2Parameters): String = params.analytics.itemName
}
