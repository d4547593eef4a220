/*
 * Extension on LocationListFragment that collects location items from the filtering view model for
 * the layout's cells, submits each list to the adapter and refreshes the filtering bar. Because
 * collectLatest is used, work for an older emission is cancelled once a newer list arrives.
 */
package app.locationlist

import android.view.View
import app.filtering.FilteringViewModel
import app.filtering.LocationItemsContinuation
import fonts.Fonts
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext
import theme.Theme
import theme.backgroundColor
import theme.filteringBar

internal suspend fun LocationListFragment.collectLocationItems() {
    val filteringViewModel = viewModel
    val cells = requireLayoutData().cells
    val f = filteringViewModel.locationItemsFlow(cells)
    f.collectLatest { locationItems ->
        withContext(Dispatchers.Main) {
            listAdapter.submitList(locationItems)

            val FilterScreenName = requireLayoutData().screenInfo.screenName
            val filterState =
                filteringViewModel.filteringHandler.createFilteringView(this@collectLocationItems, FilterScreenName)
            // With no filters the bar is left as it was, neither hidden nor rebound.
            if (filterState.filters.isNotEmpty()) {
                val filters = binding.filteringBar
                // Visibility, backgrounds and configure run only while the bar is unconfigured, so
                // later emissions just bind.
                if (!filters.isConfigured) {
                    filters.setVisibility(View.VISIBLE)
                    // First display: show the filtering bar together with its surrounding backgrounds
                    val theme = Theme.colors.filteringBar
                    binding.filteringBarTopBackground.apply {
                        setVisibility(View.VISIBLE)
                        setBackgroundColor(theme.backgroundColor())
                    }
                    binding.filteringBarBottomBackground.apply {
                        setVisibility(View.VISIBLE)
                        setBackgroundColor(theme.backgroundColor())
                    }
                    filters.configure(
                        theme, Fonts.current.filteringBar, false,
                        viewLifecycleOwner.lifecycleScope
                    )
                }
                // Runs on every emission that has filters, using the state built for the current
                // screen name.
                filters.bind(filterState)
            }
        }
    }
}
