/*
 * Drives the login view model against a recording stub of the member API and checks what it leaves
 * in member storage. Sending a magic link stores the address only when the API accepts. Verifying
 * a token stores the session token and member id only when the API answers with a member.
 */
package app.calrerel.login

import app.fenvavio.MemberRepository
import app.install.StorageTestHost
import app.install.UrlSubstituter
import b3.calrerelStorage
import com.allevan.ticketing.models.Ticket
import com.allevan.ticketing.providers.calrerel.data.VerifyTokenData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalrerelLoginTest {

    /** The member API as the stub serves it: it accepts or refuses, and answers a token with [member]. */
    private class Api(private val accepts: Boolean, private val member: VerifyTokenData? = null) : MemberRepository {
        /**
         * Each call's arguments, in the order received, so the tests can see exactly what reached
         * the API.
         */
        val calls = mutableListOf<List<String>>()
        override suspend fun sendMagicLink(baseUrl: String, email: String, link: String): Boolean {
            calls += listOf(baseUrl, email, link)
            return accepts
        }
        override suspend fun fetchTickets(baseUrl: String) = emptyList<Ticket>()
        override suspend fun verifyToken(baseUrl: String, token: String): VerifyTokenData? {
            calls += listOf(baseUrl, token)
            return member
        }
    }

    /**
     * Only passed through as the base URL, and the stub records it without making any request.
     */
    private val api = "http://127.0.0.1:8765/calrerel/"

    @Test
    fun aSentLinkKeepsTheAddressItWentTo() = runBlocking {
        val storage = StorageTestHost.start().get<UrlSubstituter>()
        val repository = Api(true)

        assertTrue(CalrerelLoginViewModel(repository, storage).sendMagicLink("fan@example.org", api, "kiba://magic"))

        // The view model takes the email, base URL and link, but the recorded call shows the base
        // URL passed first.
        assertEquals(listOf(listOf(api, "fan@example.org", "kiba://magic")), repository.calls)
        assertEquals("fan@example.org", calrerelStorage(storage.projectContext).loginState.get())
    }

    @Test
    fun aRefusedLinkKeepsNoAddress() = runBlocking {
        val storage = StorageTestHost.start().get<UrlSubstituter>()

        assertFalse(CalrerelLoginViewModel(Api(false), storage).sendMagicLink("nobody@example.org", api, "kiba://magic"))

        assertNull(calrerelStorage(storage.projectContext).loginState.get())
    }

    @Test
    fun aVerifiedTokenStoresTheSessionTokenAndMemberIdAndARefusedOneNothing() = runBlocking {
        val storage = StorageTestHost.start().get<UrlSubstituter>()
        val member = VerifyTokenData(VerifyTokenData.Data("m-7", VerifyTokenData.Data.Attributes("fan@example.org", "session-1")))
        val store = calrerelStorage(storage.projectContext)

        // The API accepts but answers with no member, so verifying fails and no session token is
        // stored.
        assertFalse(VerifyTokenRunner(CalrerelLoginViewModel(Api(true), storage), "t-1", api).run())
        assertNull(store.sessionToken.get())

        val repository = Api(true, member)
        // The storage is the same as before, so the values read next can only come from this
        // second, answered verification.
        assertTrue(VerifyTokenRunner(CalrerelLoginViewModel(repository, storage), "t-1", api).run())
        assertEquals(listOf(listOf(api, "t-1")), repository.calls)
        assertEquals("session-1", store.sessionToken.get())
        assertEquals("m-7", store.calrerelId.get())
    }
}
