/*
 * Turns a flow of search queries into a flow of result lists: each query that upstream emits
 * produces exactly one list of view data, built from the view model's results at that moment. A
 * blank query lists every entry by title, while any other query keeps only entries with a fuzzy
 * match and ranks them by match score.
 */
package app.search2

import com.allevan.lorroren.search.logic.SearchEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Returns view data for the entries matching a search query, in order matched.
 *
 * @param upstream a flow of search query strings.
 */
class SearchEntriesFlow(
    private val upstream: Flow<String>,
    private val viewModel: SearchViewModel,
) : Flow<List<SearchEntry.ViewData>> {

    override suspend fun collect(collector: FlowCollector<List<SearchEntry.ViewData>>) {
        // Each collection wraps the caller's collector, so every collector gets its own
        // query-to-results mapping over the same upstream.
        upstream.collect(SearchEntriesCollector(collector, viewModel))
    }

    private class SearchEntriesCollector(
        private val downstream: FlowCollector<List<SearchEntry.ViewData>>,
        private val viewModel: SearchViewModel,
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // Trimming makes whitespace-only input count as blank, so "   " lists every entry and
            // " cat " is scored as "cat".
            val query = value.trim()
            val entries = if (query.isBlank()) {
                viewModel.results
                    .map { it.viewData }
                    .sortedWith(compareBy { it.searchTitle })
            } else {
                viewModel.results
                    .mapNotNull { entry ->
                        val similarity: me.xdrop.fuzzywuzzy.Applicable = me.xdrop.fuzzywuzzy.algorithms.WeightedRatio()
                        // Every string in the entry's matches is scored against the query, and the
                        // highest-ranked result that reaches the cutoff becomes the entry's match.
                        val match = entry.matches
                            .mapIndexedNotNull { index, s ->
                                val percentage = similarity.apply(
                                    query,
                                    s,
                                )
                                // only matches scoring at least 60 are kept
                                if (percentage >= 60) me.xdrop.fuzzywuzzy.model.ExtractedResult(s, percentage, index) else null
                            }
                            .sortedDescending()
                            .firstOrNull()

                        // An entry with no string scoring at least 60 yields null here, so
                        // mapNotNull removes it from the results.
                        match?.let { it.score to entry }
                    }
                    .sortedWith(
                        compareByDescending<Pair<Int, SearchEntry>> { it.first }
                            .thenBy { it.second.viewData.searchTitle },
                    )
                    .map { it.second.viewData }
            }
            // One list is emitted per query, even when it is empty.
            downstream.emit(entries)
        }
    }
}
