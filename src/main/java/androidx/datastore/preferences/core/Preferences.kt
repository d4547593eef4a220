/*
 * Adds an edit helper that copies the current preferences into a mutable map, applies the block
 * and stores the result.
 */
package androidx.datastore.preferences.core

import androidx.datastore.core.DataStore

suspend fun DataStore<Preferences>.edit(block: suspend (MutablePreferences) -> Unit): Preferences =
    updateData { current ->
        MutablePreferences(current.asMap().toMutableMap(), false)
            .apply { block(this) }
    }
