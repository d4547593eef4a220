/*
 * Builds the image-collection widget's views once, in code: a vertical column holding a title
 * above a horizontal RecyclerView. bindWidget fills them each time it runs. It makes a new
 * ImageCollectionAdapter scoped to the fragment's view lifecycle. It maps each parameter item to
 * an ImageItem carrying its image, label, accessibility name, route link and a tap event built in
 * advance. A tap sends that event, then resolves the link through AppConfig and navigates with
 * DialogBuilder. Each tap event starts from the widget's tracking parameters, with the item's name
 * added.
 */
package com.allevan.lorroren.widgets.ui.imagecollectionwidget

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
import app.localization.Translator
import app.utils.applyToService
import app.utils.localize
import app.widget2.WidgetEventAnalytics
import com.allevan.lorroren.widgets.initializer.ImageCollectionWidgetParameters
import com.allevan.lorroren.widgets.ui.WidgetRootBinding
import com.allevan.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.lorroren.widgets.ui.themeColor
import com.allevan.newyorkcomiccon.R
import config.AppConfig
import config.ConfigStore
import di.inject
import dialogs.DialogBuilder
import geomap.getResolver
import imagecollection.ImageCollectionAdapter

/**
 * The Image collection widget ("LorroRen.Widget.ImageCollection"): its title over a sideways list of images
 * ([ImageCollectionAdapter]), each with its label; a tap on an image reports the tap with that item's name
 * and opens the item's link.
 */
class ImageCollectionWidgetLayout(context: Context) : RedirectingWidgetLayout<ImageCollectionWidgetParameters>(context, null, 0) {

    override val binding = WidgetRootBinding(this)
    override val widgetCategory = "image_collection_widget"
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    private val translator: Translator by inject()

    private val title = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        setPadding(verticalMargin, 0, verticalMargin, 0)
    }
    private val list = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Only a start inset, with clipToPadding off, so the first image starts at the margin
        // while scrolled items still draw out to the list's edge.
        setPadding(verticalMargin, 0, 0, 0)
        clipToPadding = false
    }

    init {
        val column = LinearLayout(context).apply {
            id = generateViewId()
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(list, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun bindWidget(params: ImageCollectionWidgetParameters, screenName: String, fragment: Fragment) {
        title.text = params.title?.let(translator::localize)
        // The title is hidden, not just left empty, when none is given, so it takes no height
        // above the list.
        title.visibility = if (params.title == null) View.GONE else View.VISIBLE
        title.setTextColor(themeColor("title"))
        // The adapter's first argument is eight margins, so a 16 px margin gives 128. Its scope is
        // the view lifecycle's, which is cancelled when the fragment's view is destroyed.
        val adapter = ImageCollectionAdapter(verticalMargin * 8, fragment.viewLifecycleOwner.lifecycleScope) { item ->
            // The tap is reported first, so a navigation that replaces the screen still sends it.
            item.onTapAnalytics?.let { getResolver().applyToService(it) }
            // When AppConfig cannot resolve the item's link, the tap ends here: its event has
            // already been sent, but there is no navigation.
            val route = getResolver().get<AppConfig>().routeFor(item.onTapRouteLink, null) ?: return@ImageCollectionAdapter
            getResolver().get<DialogBuilder>().navigate(route, fragment)
        }
        list.adapter = adapter
        adapter.submitList(params.items.map { item ->
            ImageCollectionAdapter.ImageItem(
                item.imageName,
                item.label,
                item.accessibilityName,
                item.onTap.routeLink,
                tapAnalytics(params, screenName, item.onTap.analytics.itemName),
            )
        })
    }

    /** The tap event of an item: the widget's tracking parameters, naming the item ([itemName]). */
    private fun tapAnalytics(params: ImageCollectionWidgetParameters, screenName: String, itemName: String): WidgetEventAnalytics {
        val tracking = buildTrackingParams(params, screenName)
        // Built at bind time, once per item, so each item's event is ready before any tap.
        tracking[EventParameter.Companion.itemName] = itemName
        return WidgetEventAnalytics(ConfigStore.tapEvent(EventName.Companion), tracking)
    }

    /** The widget has no label of its own: each tap names its item. */
    override fun getAnalyticsLabel(params: ImageCollectionWidgetParameters): String? = null
}
