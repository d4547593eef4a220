/*
 * Renders the performer page's detail widgets while the fragment is at least STARTED.
 */
package lorbelor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.allevan.event.performers.LorbeLorLayoutData
import kotlinx.coroutines.flow.collect

/**
 * Observe and render widgets on the performer detail page.
 */
internal suspend fun LorbeLorFragment.observeDetailWidgets(widgetCollectionKey: String) = lifecycle.repeatOnLifecycle(
    state = Lifecycle.State.STARTED,
) {
    // The block is cancelled when the fragment stops and restarted when it starts again; collect()
    // with no arguments just drains the flow.
    binding.detailWidgetCollectionView.observeWidgets(
        widgets = viewModel.getWidgetInstances(widgetCollectionKey = widgetCollectionKey),
        fragment = this@observeDetailWidgets,
        screenName = layoutData.eventAnalytics.screenName,
    ).collect()
}
