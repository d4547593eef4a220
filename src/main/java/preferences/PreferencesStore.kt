package preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import datastore.SingleProcessStore

/**
 * The preferences DataStore built from [store]'s file, migrations and scope by the served androidx
 * library. A corrupt file fails the read (no replacement handler), as NoOpCorruptionHandler does.
 */
class PreferencesStore(store: SingleProcessStore<Preferences>) : DataStore<Preferences> by PreferenceDataStoreFactory.create(
    corruptionHandler = null,
    migrations = store.initializers.flatMap { it.migrations },
    scope = store.scope,
    produceFile = store.source.produceFile,
)
