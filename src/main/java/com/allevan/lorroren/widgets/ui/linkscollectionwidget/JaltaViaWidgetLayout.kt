package com.allevan.lorroren.widgets.ui.linkscollectionwidget

import analytics.event.EventName
import analytics.event.EventParameter
import analytics.event.itemName
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.localization.Translator
import app.utils.localize
import app.widget2.WidgetEventAnalytics
import appearance.DarkModeHelper
import com.allevan.lorroren.widgets.initializer.JaltaViaWidgetParameters
import com.allevan.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.lorroren.widgets.ui.themeColor
import com.allevan.newyorkcomiccon.R
import config.AppConfig
import config.ConfigStore
import di.inject
import dialogs.DialogBuilder
import geomap.getResolver
import jaltavia.JaltaViaAdapter
import jaltavia.LinkItemTapHandler
import jaltavia.LinksLayoutChangeListener

/**
 * The links widget ("LorroRen.Widget.JaltaVia"): its title over a sideways list of links ([JaltaViaAdapter]),
 * each a round icon button (the light or dark icon for the theme, tinted when the link asks) over its text.
 * A tap opens the link ([handleTap]) and reports the tap with the link's item name.
 */
class JaltaViaWidgetLayout(context: Context) : RedirectingWidgetLayout<JaltaViaWidgetParameters>(context, null, 0) {

    /** The widget's views: its [title] and the list of its links. */
    class Binding(private val root: View, @JvmField val title: TextView, @JvmField val recyclerView: RecyclerView) : ViewBinding {
        override fun getRoot(): View = root
    }

    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    override val binding = Binding(
        this,
        TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setPadding(verticalMargin, 0, verticalMargin, 0)
        },
        RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setPadding(verticalMargin, 0, 0, 0)
            clipToPadding = false
        },
    )

    override val widgetCategory = "jalta_via_widget"

    /** Set once the list's spacing is added (LinksLayoutChangeListener), so it is added only once. */
    @JvmField
    var decorationAdded = false

    private val translator: Translator by inject()

    init {
        val column = LinearLayout(context).apply {
            id = generateViewId()
            orientation = LinearLayout.VERTICAL
            addView(binding.title)
            addView(binding.recyclerView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun bindWidget(params: JaltaViaWidgetParameters, screenName: String, fragment: Fragment) {
        binding.title.text = params.title?.let(translator::localize)
        binding.title.visibility = if (params.title == null) View.GONE else View.VISIBLE
        binding.title.setTextColor(themeColor("title"))
        val adapter = JaltaViaAdapter(fragment.viewLifecycleOwner.lifecycleScope, LinkItemTapHandler(this, fragment))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnLayoutChangeListener(LinksLayoutChangeListener(this))
        adapter.submitList(params.links.map { link ->
            JaltaViaAdapter.LinkItem(
                link.text,
                if (DarkModeHelper.isDarkMode()) link.icon.dark else link.icon.light,
                link.icon.shouldColor,
                link.onTap,
                tapAnalytics(params, screenName, link.analytics.itemName),
            )
        })
    }

    /** The tap event of a link: the widget's tracking parameters, naming the link ([itemName]). */
    private fun tapAnalytics(params: JaltaViaWidgetParameters, screenName: String, itemName: String): WidgetEventAnalytics {
        val tracking = buildTrackingParams(params, screenName)
        tracking[EventParameter.Companion.itemName] = itemName
        return WidgetEventAnalytics(ConfigStore.tapEvent(EventName.Companion), tracking)
    }

    /** Opens [link] (a link of the links recipe, e.g. "widgets/gallery") from [fragment]; an unknown link opens nothing. */
    fun handleTap(fragment: Fragment, link: String) {
        val route = getResolver().get<AppConfig>().routeFor(link, null) ?: return
        getResolver().get<DialogBuilder>().navigate(route, fragment)
    }

    /** The widget has no label of its own: each tap names its link. */
    override fun getAnalyticsLabel(params: JaltaViaWidgetParameters): String? = null
}
