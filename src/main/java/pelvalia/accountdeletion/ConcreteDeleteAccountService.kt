package pelvalia.accountdeletion

import api.DeleteAccountApi
import app.install.UrlSubstituter
import app.jalveria.HttpClient
import app.jalveria.HttpRequest
import app.signing.RequestSigner
import com.allevan.pelvalia.accountDeletion.AccountDeletionRequest
import kotlinx.coroutines.flow.first
import logging.Logger2
import logging.debug
import reporting.ErrorReporter
import java.util.Locale

/**
 * Asks the Pelvalia server to delete the account of [userID] (the attendee's e-mail): a POST of {locale,
 * installation_id, email} to the screen's apiUrl, signed with the account-deletion key. Any failure is reported and
 * gives FAIL.
 */
class ConcreteDeleteAccountService(
    private val api: DeleteAccountApi,
    private val signer: RequestSigner,
    private val errorReporter: ErrorReporter,
    private val httpClient: HttpClient,
    private val localStorage: UrlSubstituter,
    private val logger: Logger2,
    private val locale: Locale,
) : DeleteAccountService {

    override suspend fun deleteAccount(userID: String?): DeleteAccountResult = try {
        val url = api.apiUrl ?: throw IllegalStateException("No account deletion endpoint")
        // The signature reads "installationId:signature".
        val signature = signer.signRequest(signer.projectTagProvider.tag().orEmpty(), api.key)
        val body = AccountDeletionRequest(locale.toLanguageTag(), signature.substringBefore(':'), userID.orEmpty())
        val request = HttpRequest.Builder()
            .url(url)
            .addHeader("Authorization", signature)
            .addHeader("Content-Type", "application/json")
            .method("POST", body.encodeToString())
            .build()
        httpClient.execute(request, null).first()
        logger.debug("Account deleted")
        DeleteAccountResult.SUCCESS
    } catch (e: Exception) {
        errorReporter.report("Account deletion went wrong", e)
        DeleteAccountResult.FAIL
    }
}

