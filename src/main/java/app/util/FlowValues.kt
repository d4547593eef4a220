package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Waits for the flow's first value (a one-shot request's answer). */
suspend fun <T> Flow<T>.tryCollectValue(): T = first()
