package storage

import app.install.LocalStorageBackend
import app.install.LocalStorageChildScope
import app.install.LocalStorageDelegate
import app.install.LocalStorageProperty
import app.install.LocalStorageScope
import app.install.StorageKey
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** The local stores of the event's "My" collections, in a project's local storage. */
object DataStores {

    /** The "My Performers" store of the project [scope]. */
    @JvmStatic
    fun from(scope: LocalStorageScope): MyPerformersStorage = MyPerformersStorage(scope)

    /** The ids of the performers in "My Performers" (a JSON set; empty when nothing is stored). */
    class MyPerformersStorage(parent: LocalStorageScope) : LocalStorageChildScope("myPerformers", parent) {
        private val itemIds: LocalStorageProperty<Set<String>> by LocalStorageDelegate<Set<String>>(
            { key: StorageKey, backend: LocalStorageBackend ->
                { backend.get(key)?.let { runCatching { Json.decodeFromString(serializer, it) }.getOrNull() } ?: emptySet() }
            },
            { key: StorageKey, backend: LocalStorageBackend -> { value: Set<String> -> backend.put(key, Json.encodeToString(serializer, value)) } },
        )

        fun getStorageProperty(): LocalStorageProperty<Set<String>> = itemIds

        private companion object {
            val serializer = SetSerializer(String.serializer())
        }
    }
}
