package app.search2

import kotlinx.coroutines.flow.MutableStateFlow

/** The query the screen's field holds (every edit sets it). */
@Suppress("UNCHECKED_CAST")
val SearchViewModel.query: MutableStateFlow<String>
    get() = queryState as MutableStateFlow<String>
