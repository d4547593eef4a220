/*
 * Stacks a bold title over a subtitle in one padded vertical column built in the constructor.
 * bindWidget passes each string to show, which sets the text and the theme's "text" colour on
 * both, and hides whichever string is null or empty. The title also serves as the widget's
 * analytics label.
 */
package com.allevan.lorroren.widgets.ui.titlesubtitlewidget

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.allevan.lorroren.widgets.initializer.TitleSubtitleWidgetParameters
import com.allevan.lorroren.widgets.ui.WidgetLayout
import com.allevan.lorroren.widgets.ui.WidgetRootBinding
import com.allevan.lorroren.widgets.ui.themeColor
import com.allevan.newyorkcomiccon.R

/** The TitleSubtitle widget ("LorroRen.Widget.TitleSubtitle"): a title over a subtitle; a missing one is hidden. */
class TitleSubtitleWidgetLayout(context: Context) : WidgetLayout<TitleSubtitleWidgetParameters>(context, null, 0) {

    override val binding = WidgetRootBinding(this)
    override val widgetCategory = "title_subtitle_widget"
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    /**
     * The bold style is applied to the view's current typeface, so its font family stays and only
     * its weight changes.
     */
    private val title = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        setTypeface(typeface, Typeface.BOLD)
    }
    private val subtitle = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f) }

    init {
        val column = LinearLayout(context).apply {
            id = generateViewId()
            orientation = LinearLayout.VERTICAL
            setPadding(verticalMargin, 0, verticalMargin, 0)
            addView(title)
            addView(subtitle)
        }
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun bindWidget(params: TitleSubtitleWidgetParameters, screenName: String, fragment: Fragment) {
        show(title, params.title, themeColor("text"))
        show(subtitle, params.subtitle, themeColor("text"))
    }

    /**
     * An empty string hides the view just as null does, so a title of "" takes up no space and
     * leaves the subtitle at the top.
     */
    private fun show(view: TextView, text: String?, color: Int) {
        view.text = text
        view.setTextColor(color)
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The label is the raw title, so it is null when the title is missing.
     */
    override fun getAnalyticsLabel(params: TitleSubtitleWidgetParameters): String? = params.title
}
