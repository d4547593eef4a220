/*
 * Checks the local-storage query condition against storage reached through UrlSubstituter: with
 * {"registered":true} stored under kiba.pelvalia.state, the key %.pelvalia.state with query
 * .registered matches, while a key under which nothing was stored does not match. The value is put
 * in before the condition is resolved.
 */
package com.allevan.core.localstorage

import app.install.StorageKey
import app.install.StorageTestHost
import app.install.UrlSubstituter
import conditions.Condition
import kotlinx.serialization.json.Json
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalStorageQueryConditionTest {
    @Test
    fun queriesTheJsonStoredUnderTheKeyInTheCurrentProject() {
        val resolver = StorageTestHost.start()
        resolver.get<UrlSubstituter>().localStorage.put(StorageKey("kiba.pelvalia.state"), """{"registered":true}""")
        val condition = resolver.get<Condition>(LocalStorageQueryCondition.conditionKey)
        assertTrue(condition.matches(Json.parseToJsonElement("""{"key":"%.pelvalia.state","query":".registered"}""")))
        assertFalse(condition.matches(Json.parseToJsonElement("""{"key":"%.pelvalia.unstored","query":".registered"}""")))
    }
}
