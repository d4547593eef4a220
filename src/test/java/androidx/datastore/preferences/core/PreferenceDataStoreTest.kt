/*
 * Checks that preferences read back from the local-storage data store cannot be changed in place.
 */
package androidx.datastore.preferences.core

import app.install.LocalStorageDataStore
import app.install.StorageKey
import app.install.StorageTestHost
import app.install.UrlSubstituter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceDataStoreTest {

    @Test
    fun storedPreferencesRefuseALaterChange() {
        // Seeds one stored value so the data store has preferences to emit.
        StorageTestHost.start().get<UrlSubstituter>("LayoutDataLocalStorage").localStorage.put(StorageKey("kiba.tabBarLayoutData.data"), "{}")
        val stored = runBlocking { LocalStorageDataStore.store.instance!!.data.first() } as MutablePreferences
        // Setting a key on the emitted instance must throw IllegalStateException, and runCatching
        // keeps the failure for the assertion.
        val change = runCatching { stored[stringPreferencesKey("kiba.tabBarLayoutData.data")] = "{\"changed\":true}" }
        assertTrue(change.exceptionOrNull() is IllegalStateException)
    }
}
