/*
 * Fills a WidgetCollectionView with an optional header followed by the widget items whose
 * conditions pass, and reports through a ResultSink whether anything is shown. bind creates and
 * attaches the adapter only on a view's first bind, guarded by isSetUp. It then combines the
 * header with one authorization flow per item, and on each emission submits the merged list, sets
 * visibility and sends a Boolean.
 */
package app.util

import android.view.View
import androidx.fragment.app.Fragment
import app.coroutines.produce.ResultSink
import app.utils.LayoutHelpers
import app.widgetcollection.WidgetAdapter
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import conditions.ConditionSetSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class WidgetCollectionBinder(
    private val view: WidgetCollectionView,
    private val reload: Boolean,
    private val fragmentManager: Fragment,
    private val cacheKey: String,
    private val headerItem: WidgetCollectionView.HeaderItem?,
    private val itemList: List<WidgetCollectionView.WidgetItem>,
    private val authorizer: ConditionSetSource
) {
    suspend fun ResultSink<Boolean>.bind() {
        // Setup the view
        if (!view.isSetUp) {
            view.setupView(reload)
            val widgetAdapter =
                WidgetAdapter(
                    view.widgetResolver,
                    fragmentManager,
                    cacheKey
                )
            view.widgetAdapter = widgetAdapter
            view.adapter = widgetAdapter
            // Set after the adapter is attached, so a later bind on the same view reuses this
            // adapter instead of building another.
            view.isSetUp = true
        }

        val header = flowOf(headerItem)
        val dataItems: Flow<List<WidgetCollectionView.WidgetItem>> =
            itemList.map { item ->
                // To only allow child items show up if they are authorized
                LayoutHelpers.checkConditions(item, authorizer).map { isAuthorized ->
                    if (isAuthorized == true) item else null
                }
            }.let { conditionItems ->
                if (conditionItems.isNotEmpty()) {
                    // Emits once every item flow has emitted, and again whenever any result
                    // changes; for three items answering true, null and false, only the first item
                    // is kept.
                    combine(conditionItems) { it.toList().filterNotNull() }
                } else {
                    // With no items, this single empty list lets the outer combine still emit the
                    // header.
                    flowOf(emptyList<WidgetCollectionView.WidgetItem>())
                }
            }

        combine(header, dataItems) { mHeaderItem, mDataItems ->
            mHeaderItem to mDataItems
        }
            .flowOn(Dispatchers.Default)
            .collect { result ->
                val items = mutableListOf<Any>().apply {
                    // The header, when present, is placed ahead of the authorized items.
                    result.first?.let { add(it) }
                    addAll(result.second)
                }

                // Set the items
                view.widgetAdapter.submitList(items)

                // Set the view's visibility
                view.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE

                // True exactly when the submitted list is non-empty, matching the visibility rule
                // above.
                val notEmptyContent = result.second.isNotEmpty() || result.first != null
                send(notEmptyContent)
            }
    }
}
