/*
 * Builds local-storage delegates that keep a value as JSON text: the reader decodes the backend's
 * string for the key, and the writer encodes the value and puts it.
 */
package app.install

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** Local-storage entries kept as JSON: nothing stored (or something unreadable) reads as the entry's default. */
object JsonEntries {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    /**
     * A decode that throws is caught by runCatching and, like a missing key, gives default; each
     * read asks the backend again.
     */
    fun <T> entry(serializer: KSerializer<T>, default: T) = LocalStorageDelegate<T>(
        { key: StorageKey, backend: LocalStorageBackend ->
            { backend.get(key)?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() } ?: default }
        },
        { key: StorageKey, backend: LocalStorageBackend -> { value: T -> backend.put(key, json.encodeToString(serializer, value)) } },
    )

    fun string() = entry(String.serializer().nullable, null)
}
