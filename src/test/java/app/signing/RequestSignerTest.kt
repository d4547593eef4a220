/*
 * Checks request signing. The test host's installation id is set first, and a stub tag provider
 * supplies a fixed project tag. The signature must then be the installation id, a colon, and a
 * Base64 keyed hash.
 */
package app.signing

import app.install.StorageTestHost
import app.install.UrlSubstituter
import content.async.ProjectTagProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestSignerTest {
    @Test
    fun signsTheProjectTagAndInstallationIdWithTheApiKey() {
        val storage = StorageTestHost.start().get<UrlSubstituter>()
        // The id must be stored before signing because it is part of the signed text and also
        // appears ahead of the colon in the result.
        storage.storageReader.getInstallationId().set("3f2b8c1e-7d4a-4e2b-9c1f-0a1b2c3d4e5f")
        val signer = RequestSigner(storage, object : ProjectTagProvider {
            override fun current() = "kiba"
        })
        // HMAC-SHA256 of "kiba3f2b8c1e-…" keyed by "inbox-key", in Base64
        assertEquals("3f2b8c1e-7d4a-4e2b-9c1f-0a1b2c3d4e5f:Zh4sA8lwGDO71/3jRI7UhYdnaS4WtDqr2jw7PbD5V9g=", signer.signRequest(signer.projectTagProvider.getTag(), "inbox-key"))
    }
}
