package app.install

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * A backend over a preferences DataStore: each entry is a string preference named by the key's text.
 * Reads and writes wait for the store, so a value written is read back at once.
 */
class ContentArchiveOpener(private val dataStore: DataStore<Preferences>) : LocalStorageBackend {

    override fun contains(storageKey: StorageKey): Boolean =
        runBlocking { dataStore.data.first().contains(stringPreferencesKey(storageKey.toString())) }

    override fun get(storageKey: StorageKey): String? =
        runBlocking { dataStore.data.first()[stringPreferencesKey(storageKey.toString())] }

    override fun put(storageKey: StorageKey, str: String) {
        runBlocking { dataStore.edit { it[stringPreferencesKey(storageKey.toString())] = str } }
    }
}
