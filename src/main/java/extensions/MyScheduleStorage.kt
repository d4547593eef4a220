package extensions

import app.install.LocalStorageBackend
import app.install.LocalStorageChildScope
import app.install.LocalStorageDelegate
import app.install.LocalStorageProperty
import app.install.LocalStorageScope
import app.install.StorageKey
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** A project's My Schedule: the ids of the schedule items the user added, under its "mySchedule" scope. */
class MyScheduleStorage(parent: LocalStorageScope) : LocalStorageChildScope("mySchedule", parent) {
    private val itemIds: LocalStorageProperty<Set<Long>> by LocalStorageDelegate<Set<Long>>(
        { key: StorageKey, backend: LocalStorageBackend ->
            { backend.get(key)?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() } ?: emptySet() }
        },
        { key: StorageKey, backend: LocalStorageBackend -> { value: Set<Long> -> backend.put(key, json.encodeToString(serializer, value)) } },
    )

    /** The stored ids; set a new value to change them, read flow to follow them. */
    fun favoriteIds(): LocalStorageProperty<Set<Long>> = itemIds

    /** The ids now. */
    fun ids(): Set<Long> = itemIds.value

    private companion object {
        val json = Json
        val serializer = SetSerializer(Long.serializer())
    }
}

/** The My Schedule store of this project context. */
fun LocalStorageScope.toLocationWrapper() = MyScheduleStorage(this)
