/*
 * Robolectric tests of AppRemoteStateEntry and of the JSON forms of remote-state types. sent()
 * builds the entry from a fixed BuildConfigProvider and an optional TelephonyManager and collects
 * every dispatched entry. It checks that they all belong to the APP domain and turns them into a
 * key-to-text map for comparison.
 */
package app.remotestate2

import android.content.Context
import android.telephony.TelephonyManager
import app.remotestate.RemoteStateListener
import buildconfig.BuildConfigProvider
import com.allevan.core.remotestate.RemoteStateEntry
import com.allevan.core.remotestate.models.CustomRemoteState
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppRemoteStateEntryTest {
    /**
     * "maker" and "M1" reach the device entry joined by a space.
     */
    private val device = object : BuildConfigProvider {
        override val sdkInt = 35
        override val manufacturer = "maker"
        override val model = "M1"
        override val osVersion = "15"
    }

    private fun sent(telephony: TelephonyManager?): Map<String, String> {
        val entries = mutableListOf<RemoteStateEntry>()
        AppRemoteStateEntry(telephony, device).populateRemoteState(object : RemoteStateListener {
            override fun dispatch(entry: RemoteStateEntry) { entries += entry }
        })
        // Also fails when nothing is dispatched, since an empty set is not {APP}.
        assertEquals(setOf(RemoteStateEntry.Domain.APP), entries.map { it.domain }.toSet())
        // The cast fails for any non-primitive value; content is the text without JSON quotes.
        return entries.associate { it.key to (it.value as JsonPrimitive).content }
    }

    @Test
    fun theAppEntriesNameThePlatformVersionCarrierDeviceAndOs() {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The shadow supplies the SIM operator name that is read for the carrier.
        shadowOf(telephony).setSimOperatorName("Kiba Mobile")
        assertEquals(
            mapOf("platform" to "android", "app_version" to "10.0.0", "carrier" to "Kiba Mobile", "device" to "maker M1", "os_version" to "15"),
            sent(telephony),
        )
    }

    @Test
    fun withoutASimOrTelephonyTheCarrierIsEmpty() {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // No operator name, and below no TelephonyManager at all, both give an empty carrier.
        shadowOf(telephony).setSimOperatorName(null)
        assertEquals("", sent(telephony)["carrier"])
        assertEquals("", sent(null)["carrier"])
    }

    @Test
    fun queuedEntriesAndCustomStateSurviveTheirJsonForm() {
        val entries = listOf(RemoteStateEntry("regions", JsonPrimitive(3), RemoteStateEntry.Domain.PROJECT, true))
        val list = ListSerializer(RemoteStateEntry.serializer())
        // single() fails unless exactly one entry comes back.
        val back = Json.decodeFromString(list, Json.encodeToString(list, entries)).single()
        // Compares the fields one by one, including the domain and the urgent flag.
        assertEquals(listOf("regions", JsonPrimitive(3), RemoteStateEntry.Domain.PROJECT, true), listOf(back.key, back.value, back.domain, back.isUrgent))

        val custom = CustomRemoteState(mutableMapOf("badges" to mutableMapOf("vip" to JsonPrimitive(true))))
        val text = Json.encodeToString(CustomRemoteState.serializer(), custom)
        // The nested map is written as plain nested JSON objects.
        assertEquals("""{"badges":{"vip":true}}""", text)
        // Compares the decoded maps rather than the CustomRemoteState instances.
        assertEquals(custom.remoteStates, Json.decodeFromString(CustomRemoteState.serializer(), text).remoteStates)
    }
}
