package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The latest values of all these flows, each time one of them emits; one empty list for no flow. */
fun List<Flow<*>>.combine(): Flow<List<Any?>> =
    if (isEmpty()) flowOf(emptyList()) else kotlinx.coroutines.flow.combine(this) { it.toList() }

@Suppress("UNCHECKED_CAST")
fun <T> combineAll(flows: List<Flow<T>>): Flow<List<T>> = (flows as List<Flow<*>>).combine() as Flow<List<T>>
