package activitydetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect
import util.prepareWidgets

/**
 * Binds the activity's widget collection to the detail view while the fragment is at least started.
 */
class DetailViewCollector(
    private val fragment: ActivityDetailFragment,
    private val widgetCollectionKey: String,
) {
    suspend fun collect() {
        // This block restarts each time the fragment reaches STARTED and is cancelled when it
        // drops below, so the binding and view model are read again on every start.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val detailWidgetCollectionView = fragment.binding.detailWidgetCollectionView

            val viewModel = fragment.viewModel
            // The widgets are resolved once and then kept on the view model.
            val widgets = viewModel.widgets
                ?: prepareWidgets(
                    viewModel.widgetCollectionConfiguration.find(widgetCollectionKey)?.widgets ?: emptyList(),
                    viewModel.widgetContext,
                ).also { viewModel.widgets = it }

            // Throws ClassCastException if layoutData is any other type.
            val sourceName = fragment.layoutData.source.name

            // Suspends until the block is cancelled on stop.
            detailWidgetCollectionView.bindWidgets(
                widgets = widgets,
                lifecycleOwner = fragment,
                sourceName = sourceName,
            ).collect()
        }
    }
}
