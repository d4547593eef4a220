/*
 * Starts the settings module in a storage test host and checks that its secrets provider holds
 * exactly the three listed API keys, and reads null for any other key. Adding or dropping a key
 * fails the check.
 */
package app.settings

import app.install.StorageTestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import secrets.SecretsProvider

@RunWith(RobolectricTestRunner::class)
class SettingsModuleTest {
    @Test
    fun bindsTheSecretsOfTheAssets() {
        val secrets = StorageTestHost.start(SettingsModule()).get<SecretsProvider>()
        assertEquals(setOf("calrerelApi", "notificationInboxApi", "accountDeletionApi"), secrets.values.keys)
        assertNull(secrets.values["unknownApi"])
    }
}
