/*
 * Decodes a widget's JSON parameters into PerformerCollectionWidgetParameters and draws them as a
 * column of text views. The factory gives a Layout per context. Each bindWidget clears the column,
 * adds the title, then loads the performers once and adds a row for each requested id it finds. A
 * row's click goes through the companion's open to the resolver's DialogBuilder. The running load
 * job is the only state kept between binds.
 */
package performerwidget

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.widget.WidgetFactory
import app.widget2.WidgetException
import com.allevan.event.performers.Performer
import com.allevan.event.performers.widgets.PerformerCollectionWidgetParameters
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.lorroren.widgets.ui.WidgetLayout
import com.allevan.lorroren.widgets.ui.WidgetRootBinding
import theme.Theme
import theme.textColor
import com.allevan.newyorkcomiccon.R
import dialogs.DialogBuilder
import geomap.getResolver
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import repository.PerformerRepository
import serialization.codec.Codec

/**
 * The performer collection widget: its title over the performers its parameters name (in that
 * order); a performer's tap opens the link onPerformerTap with "performerId" set to the quoted id.
 */
class PerformerWidget(private val repository: PerformerRepository) : WidgetFactory {

    override fun createLayout(context: Context): WidgetLayout<*> = Layout(context, repository)

    /**
     * A missing parameter object fails with MissingParamsException, and any failure while decoding
     * is rethrown as DecodeException holding the raw parameters.
     */
    override fun decode(parameters: JsonElement?): Codec<*> {
        if (parameters == null) throw WidgetException.MissingParamsException()
        return try {
            getResolver().get<Json>().decodeFromJsonElement(PerformerCollectionWidgetParameters.serializer(), parameters)
        } catch (e: Exception) {
            throw WidgetException.DecodeException(parameters)
        }
    }

    override fun getKey(): WidgetCollectionConfiguration.Instance.WidgetKey = WIDGET_KEY

    /** The widget's view: the title, then a row per performer. */
    class Layout(context: Context, private val repository: PerformerRepository) :
        WidgetLayout<PerformerCollectionWidgetParameters>(context, null, 0) {

        override val binding = WidgetRootBinding(this)
        override val widgetCategory = "performer_collection_widget"
        override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

        private val column = LinearLayout(context).apply {
            id = generateViewId()
            orientation = LinearLayout.VERTICAL
            // The column is inset left and right by verticalMargin, with no top or bottom padding.
            setPadding(verticalMargin, 0, verticalMargin, 0)
        }

        private var loadJob: Job? = null

        init {
            addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

        override fun bindWidget(params: PerformerCollectionWidgetParameters, screenName: String, fragment: Fragment) {
            // Cancelling the previous load keeps an earlier, slower load from adding its rows
            // after this bind has cleared the column.
            loadJob?.cancel()
            column.removeAllViews()
            params.title?.let { column.addView(text(it, 20f)) }
            // The load runs in the fragment view's lifecycle scope, so it stops when that view is
            // destroyed; first() reads just one emission, so later repository changes do not
            // redraw the rows.
            loadJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                val byId: Map<String, Performer> = repository.getPerformers(null).first().associateBy { it.id }
                // Rows follow the order of params.performers, and ids without a performer are
                // skipped: ids ["b", "x", "a"] with performers a and b give rows b then a.
                params.performers.mapNotNull { byId[it] }.forEach { performer ->
                    column.addView(text(performer.name, 16f).apply {
                        setOnClickListener { open(params.onPerformerTap, performer.id, fragment) }
                    })
                }
            }
        }

        private fun text(value: String, sizeSp: Float) = TextView(context).apply {
            text = value
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
            setTextColor(Theme.colors.textColor())
            // Each text view is padded by half the margin above and below, using integer division:
            // a margin of 9 pixels gives 4.
            setPadding(0, verticalMargin / 2, 0, verticalMargin / 2)
        }

        override fun getAnalyticsLabel(params: PerformerCollectionWidgetParameters): String? = params.title
    }

    companion object {
        @JvmField
        val WIDGET_KEY = WidgetCollectionConfiguration.Instance.WidgetKey("Event.Widget.PerformerCollection", 1)

        /** Opens [link] with the performer's id, quoted (a string id in the link's params). */
        @JvmStatic
        fun open(link: String, performerId: String, fragment: Fragment) =
            getResolver().get<DialogBuilder>().open(link, fragment, mapOf("performerId" to "\"$performerId\""))
    }
}
