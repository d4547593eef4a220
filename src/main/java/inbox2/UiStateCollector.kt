/*
 * Follows the view model's inbox state in a fragment and shows it through the progress bar, the
 * empty view and the list. collectLatest drops the handling of an older state when a newer one
 * arrives. A loaded state is grouped by day in the fragment's timeZone, then either shown as the
 * empty state or flattened into adapter items.
 */
package inbox2

import androidx.core.view.isVisible
import inbox.InboxState
import kotlinx.coroutines.flow.collectLatest
import logging.error
import geomap.serviceScope

internal suspend fun InboxFragment.collectUiState() {
    viewModel.uiState
        .collectLatest {
            when (it) {
                is InboxState.Result.Loaded -> {
                    binding.inboxProgressBar.isVisible = false
                    viewModel.groupByDay(timeZone).also { map ->
                        when {
                            // When no days are present, the list is hidden after showEmptyState
                            // runs.
                            map.isEmpty() -> {
                                showEmptyState()
                                binding.inboxRecyclerView.isVisible = false
                            }
                            else -> {
                                // The empty view is hidden here because an earlier Loaded state
                                // may have shown it.
                                binding.inboxEmptyView.isVisible = false
                                binding.inboxRecyclerView.isVisible = true
                                inboxAdapter.submitList(buildListItems(map))
                            }
                        }
                    }
                }
                is InboxState.Result.Error -> {
                    binding.inboxProgressBar.isVisible = false
                    // On error, the list and the empty view keep whatever an earlier state left;
                    // only the spinner changes.
                    serviceScope().logger().error("An error occured when fetching notifications", it.error)
                }
                is InboxState.Result.Loading -> {
                    binding.inboxProgressBar.isVisible = true
                }
            }
        }
}
