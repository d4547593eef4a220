package app.locationlist

import android.view.View
import app.filtering.FilteringViewModel
import app.filtering.LocationItemsContinuation
import filteringstyle.FilteringBarStyles
import host.filteringHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext
import theme.Themes

internal suspend fun LocationListFragment.collectLocationItems() {
    val filteringViewModel: FilteringViewModel = getViewModel()
    val cells = layoutData.cells
    // A new predicate cancels the item computation still running for the previous one.
    val f = filteringViewModel.filteringHandler.predicate()
        .mapLatest(LocationItemsContinuation(filteringViewModel, cells))
    // A newer list cancels the UI update still pending for an older one, so only the latest items
    // get submitted.
    f.collectLatest { locationItems ->
        withContext(Dispatchers.Main) {
            // The adapter and views are touched only on the main thread.
            listAdapter.submitList(locationItems)

            val FilterScreenName = layoutData.screenInfo.screenName
            val filterState =
                filteringViewModel.filteringHandler.filterBarState(this@collectLocationItems, FilterScreenName)
            // With no filters, the bar is left as it was: it is neither hidden nor rebound.
            if (filterState.filters.isNotEmpty()) {
                val filters = binding.filteringBar
                // Setup is skipped once the bar reports it is configured, but every emission still
                // binds the current state.
                if (!filters.isConfigured) {
                    filters.setVisibility(View.VISIBLE)
                    // First display: show the filtering bar together with its surrounding backgrounds
                    val theme = Themes.current.filteringBar
                    binding.filteringBarTopBackground.apply {
                        setVisibility(View.VISIBLE)
                        setBackgroundColor(theme.backgroundColor())
                    }
                    binding.filteringBarBottomBackground.apply {
                        setVisibility(View.VISIBLE)
                        setBackgroundColor(theme.backgroundColor())
                    }
                    filters.configure(
                        theme, FilteringBarStyles.defaults.chipStyle, false,
                        filteringHost(viewLifecycleOwner)
                    )
                }
                filters.bind(filterState)
            }
        }
    }
}
