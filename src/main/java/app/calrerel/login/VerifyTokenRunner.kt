/*
 * Verifies a token through the view model's member repository and, on success, stores the returned
 * validation token and id in project storage.
 */
package app.calrerel.login

import b3.storage
import com.allevan.ticketing.providers.calrerel.data.VerifyTokenData

class VerifyTokenRunner(
    private val viewModel: CalrerelLoginViewModel,
    private val token: String,
    private val challengeId: String,
) {

    /**
     * Passes challengeId as baseUrl. Returns true only when verifyToken produced data, which is
     * also the only case where anything is stored.
     */
    suspend fun run(): Boolean {
        val tokenData: VerifyTokenData? = viewModel.calrerelMemberRepository.verifyToken(
            baseUrl = challengeId,
            token = token
        )

        if (tokenData != null) {
            val userStore = viewModel.localStorage.projectContext.storage()
            userStore.attendee.value = tokenData.data.attributes.validationToken
            userStore.calrerelId.value = tokenData.data.id
        }

        return tokenData != null
    }
}
