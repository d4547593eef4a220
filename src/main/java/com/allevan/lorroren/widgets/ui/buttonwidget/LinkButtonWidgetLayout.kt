package com.allevan.lorroren.widgets.ui.buttonwidget

import android.content.Context
import androidx.fragment.app.Fragment
import com.allevan.lorroren.widgets.initializer.ButtonWidgetV2Parameters
import com.allevan.lorroren.widgets.ui.WidgetRootBinding
import com.allevan.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.newyorkcomiccon.R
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

    private val button = addButton()

    override fun bindWidget(params: ButtonWidgetV2Parameters, screenName: String, fragment: Fragment) {
        button.show(params.text, params.colors)
        button.setOnClickListener {
            linkResolver.routeFor(params.onTap, null)?.let { route -> redirect(params, screenName, route, fragment) }
        }
    }

    override fun getAnalyticsLabel(params: ButtonWidgetV2Parameters): String = params.analytics.itemName
}
