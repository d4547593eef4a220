package app.content.recipe

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/** The configuration a recipe applied last (null before one is applied, or after a reset). */
open class ConfigurationHolder<T : Any>(initial: T?) {
    @JvmField
    val state: MutableStateFlow<T?> = MutableStateFlow(initial)

    /** Each configuration applied. */
    val configurations: Flow<T>
        get() = state.filterNotNull()

    /** The configuration now; read as store, source or configuration. */
    @JvmField
    val store = Current()

    @JvmField
    val source = store

    @JvmField
    val configuration = store

    inner class Current {
        fun get(): T? = state.value

        fun current(): T? = state.value
    }
}
