package com.allevan.lorroren.widgets.ui.imagecollectionwidget

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.localization.Translator
import app.utils.localize
import com.allevan.lorroren.widgets.initializer.ImageCollectionWidgetParameters
import com.allevan.lorroren.widgets.ui.WidgetRootBinding
import com.allevan.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.lorroren.widgets.ui.themeColor
import com.allevan.newyorkcomiccon.R
import di.inject
import images.loadImage
import utils.imageRequestManager

/**
 * The Image collection widget ("LorroRen.Widget.ImageCollection"): its title over a row of images, each
 * with its label, scrolling sideways; a tap on an image reports the tap with that item's name and opens
 * the item's link.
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
    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        val column = LinearLayout(context).apply {
            id = generateViewId()
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(HorizontalScrollView(context).apply { addView(row) })
        }
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun bindWidget(params: ImageCollectionWidgetParameters, screenName: String, fragment: Fragment) {
        title.text = params.title?.let(translator::localize)
        title.visibility = if (params.title == null) View.GONE else View.VISIBLE
        title.setTextColor(themeColor("title"))
        row.removeAllViews()
        val size = verticalMargin * 8
        params.items.forEach { item ->
            row.addView(itemView(item, size, fragment).apply {
                setOnClickListener { redirect(params, screenName, item.onTap.routeLink, fragment, item.onTap.analytics.itemName) }
            }, LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT).apply { marginStart = verticalMargin })
        }
    }

    private fun itemView(item: ImageCollectionWidgetParameters.Item, size: Int, fragment: Fragment) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        contentDescription = item.accessibilityName
        addView(ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            loadImage(item.imageName, fragment.imageRequestManager())
        }, LinearLayout.LayoutParams(size, size))
        item.label?.let { label ->
            addView(TextView(context).apply {
                text = translator.localize(label)
                setTextColor(themeColor("label"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            })
        }
    }

    /** The widget has no label of its own: each tap names its item. */
    override fun getAnalyticsLabel(params: ImageCollectionWidgetParameters): String? = null
}
