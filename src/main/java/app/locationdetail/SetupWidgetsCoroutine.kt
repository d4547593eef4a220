/*
 * Runs widget collection only while the fragment is at least STARTED.
 */
package app.locationdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration

internal suspend fun LocationDetailFragment.setupWidgets(instance: WidgetCollectionConfiguration.Instance) {
    // The block is cancelled on stop and started again on each new start.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        setupWidgetsCollection(instance)
    }
}
