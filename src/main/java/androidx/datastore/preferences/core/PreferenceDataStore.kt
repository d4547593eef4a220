package androidx.datastore.preferences.core

import androidx.datastore.core.DataStore

class PreferenceDataStore(
    private val delegate: DataStore<Preferences>
) : DataStore<Preferences> by delegate {
    /**
     * Every update goes through here so the transform's result is frozen before being stored.
     * Other members forward to the delegate.
     */
    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences {
        return delegate.updateData { data ->
            val result = transform(data)
            // The stored value must not be mutated once the update is done
            (result as MutablePreferences).freeze()
            result
        }
    }
}
