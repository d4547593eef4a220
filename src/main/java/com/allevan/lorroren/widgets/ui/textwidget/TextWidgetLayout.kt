/*
 * Shows one text view that fills the widget's width, inset on both sides by verticalMargin and not
 * at the top or bottom. The view is built once. Each bindWidget call sets its text from the
 * parameters exactly as given and recolours it with the theme's "text" colour.
 */
package com.allevan.lorroren.widgets.ui.textwidget

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.allevan.lorroren.widgets.initializer.TextWidgetParameters
import com.allevan.lorroren.widgets.ui.WidgetLayout
import com.allevan.lorroren.widgets.ui.WidgetRootBinding
import com.allevan.lorroren.widgets.ui.themeColor
import com.allevan.newyorkcomiccon.R

/** The Text widget ("LorroRen.Widget.Text"): one paragraph in the theme's text colour. */
class TextWidgetLayout(context: Context) : WidgetLayout<TextWidgetParameters>(context, null, 0) {

    override val binding = WidgetRootBinding(this)
    override val widgetCategory = "text_widget"
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    private val textView = TextView(context).apply {
        id = generateViewId()
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setPadding(verticalMargin, 0, verticalMargin, 0)
    }

    init {
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun bindWidget(params: TextWidgetParameters, screenName: String, fragment: Fragment) {
        // The text is shown as given, with no localization step, unlike the title of the other
        // widgets.
        textView.text = params.text
        textView.setTextColor(themeColor("text"))
    }

    /** A text is not tapped, so it has no label. */
    override fun getAnalyticsLabel(params: TextWidgetParameters): String? = null
}
