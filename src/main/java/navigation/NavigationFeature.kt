package navigation

import analytics.event.EventParameter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.allevan.lorroren.tabBar.TabBarData
import com.allevan.lorroren.tabBar.TabBarLayoutData
import conditions.ConditionSetSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import metrics.MappedMetadataService
import navigation.feature.FeatureInitializerProvider
import tabbar.state.TabBarKeys

/**
 * The tab bar's state: which of its items are shown, the fragment of each, and the current tab.
 */
class NavigationFeature(
    private val featureResolver: FeatureInitializerProvider,
    private val conditionChecker: ConditionSetSource,
    private val metadataService: MappedMetadataService,
) : ViewModel() {

    private val current = MutableStateFlow<TabBarData.Item?>(null)

    /** The item whose feature is shown, null before the first one is opened. */
    val currentTab: StateFlow<TabBarData.Item?> = current.asStateFlow()

    /** The items whose condition set holds (an item without one is always shown), in order. */
    fun visibleItems(layout: TabBarLayoutData): List<TabBarData.Item> =
        layout.items.filter { item -> item.conditionSet?.let { conditionChecker.isSatisfied(it) } ?: true }

    /** The visible item opened first: the one at defaultTabIndex, else the first. */
    fun defaultItem(layout: TabBarLayoutData): TabBarData.Item? {
        val items = visibleItems(layout)
        return layout.items.getOrNull(layout.defaultTabIndex)?.takeIf { it in items } ?: items.firstOrNull()
    }

    /** The fragment of the item's feature. */
    fun fragmentFor(item: TabBarData.Item): Fragment? = featureResolver.createFragment(item.feature)

    /**
     * Makes [item] the current tab; if the layout tracks metadata, its name goes into the mapped
     * metadata under the current-tab key.
     */
    fun select(layout: TabBarLayoutData, item: TabBarData.Item) {
        current.value = item
        if (layout.trackMetadata == true) {
            metadataService.put(TabBarKeys.currentTabKey.value as EventParameter, item.itemName)
        }
    }
}
