package preferences

import app.install.LocalStorageBackend
import app.install.LocalStorageChildScope
import app.install.LocalStorageDelegate
import app.install.LocalStorageProperty
import app.install.LocalStorageScope
import app.install.StorageKey
import extensions.MyScheduleStorage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlin.reflect.KProperty

/**
 * A project's schedule-reminder preferences, kept under its "reminders" scope: the reminder offset
 * the user picked (minutes before an item's end; null until one is picked) and whether the reminder
 * permission prompt was shown. The reminders read them as ReminderSettings, with the My Schedule ids
 * as [favorites].
 */
class AppPreferences(parent: LocalStorageScope) : LocalStorageChildScope("reminders", parent) {
    /** Entry [0] of [delegatedProperties]. */
    @JvmField
    val reminderOffset = LocalStorageDelegate<Int?>(reader(Int.serializer().nullable, null), writer(Int.serializer().nullable))

    /** Entry [1] of [delegatedProperties]. */
    @JvmField
    val promptShown = LocalStorageDelegate<Boolean>(reader(Boolean.serializer(), false), writer(Boolean.serializer()))

    /** The reminder offset in minutes; null when none is set. */
    val reminderCount: LocalStorageProperty<Int?>
        get() = reminderOffset.getValue(this, delegatedProperties[0])

    /** The items in My Schedule, which get reminders. */
    val favorites: MyScheduleStorage
        get() = MyScheduleStorage(parent)

    companion object {
        /** The properties naming the entries, in the order the callers index them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val `$$delegatedProperties`: Array<KProperty<Any>> =
            arrayOf(AppPreferences::reminderOffset as KProperty<Any>, AppPreferences::promptShown as KProperty<Any>)

        val delegatedProperties get() = `$$delegatedProperties`

        private val json = Json { ignoreUnknownKeys = true }

        private fun <T> reader(serializer: KSerializer<T>, default: T): (StorageKey, LocalStorageBackend) -> () -> T =
            { key, backend ->
                { backend.get(key)?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() } ?: default }
            }

        private fun <T> writer(serializer: KSerializer<T>): (StorageKey, LocalStorageBackend) -> (T) -> Unit =
            { key, backend -> { value -> backend.put(key, json.encodeToString(serializer, value)) } }
    }
}
