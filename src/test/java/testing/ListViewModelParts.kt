/*
 * Fixed filtering, translation and widget parts for tests of list view models: a handler whose
 * filter never changes, a translator that shows keys as given, and a widget registry that lists no
 * widgets and fails if asked to build one.
 */
package testing

import android.content.Context
import androidx.fragment.app.Fragment
import app.localization.Translator
import app.widgets.WidgetRegistry2
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import filter.FilteringBarData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The filtering, translation and widgets a list's view model takes, fixed for the lists' tests. */
class FixedFilteringHandler(predicate: FilteringPredicate.Predicate) : FilteringHandler {
    override var mode = FilteringHandler.Mode.DEFAULT
    /**
     * The flow is built inline and exposed only as a StateFlow, so the filter stays the
     * constructor's predicate for the handler's whole life.
     */
    override val filterFlow: StateFlow<FilteringPredicate.Predicate> = MutableStateFlow(predicate)
    /**
     * Reading filteringInfo throws, so a test fails if its view model reads it.
     */
    override val filteringInfo: FilteringInfo get() = error("not read")
    override fun createFilteringView(source: Fragment, container: String): FilteringBarData = FilteringBarData(emptyList())
}

val keyTranslator = object : Translator {
    // translate finds nothing, so translateOrKey returns every key unchanged.
    override fun translate(str: String): String? = null
    override fun translateOrKey(str: String): String = str
}

val noWidgets = object : WidgetRegistry2 {
    // The key list is empty, and both create calls throw.
    override fun getWidgetKeys(): ArrayList<*> = ArrayList<Any>()
    override fun createWidget(key: WidgetCollectionConfiguration.Instance.WidgetKey, context: Context) = error("no widgets")
    override fun createWidgetFromInfo(info: WidgetCollectionConfiguration.Instance.WidgetInfo) = error("no widgets")
}
