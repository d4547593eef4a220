package app.fenvavio

import com.allevan.ticketing.models.Ticket
import com.allevan.ticketing.providers.calrerel.data.VerifyTokenData

/** The Calrerel member API at [baseUrl] (the content's apiUrl). */
interface MemberRepository {
    /** POST {baseUrl}member/magic-link: Calrerel mails [email] a magic link to [link]; false when refused or unreachable. */
    suspend fun sendMagicLink(baseUrl: String, email: String, link: String): Boolean

    /** GET {baseUrl}tickets with the member's credentials: the member's tickets, void ones left out. */
    suspend fun fetchTickets(baseUrl: String): List<Ticket>

    /** POST {baseUrl}member/time-token: the member the magic link's [token] belongs to; null when refused. */
    suspend fun verifyToken(baseUrl: String, token: String): VerifyTokenData?
}
