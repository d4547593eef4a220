package api

import secrets.SecretsProvider

/**
 * The account-deletion endpoint: the URL the open account-deletion screen names (its content's apiUrl) and the key
 * requests to it are signed with (the "accountDeletionApi" secret).
 */
class DeleteAccountApi(private val secrets: SecretsProvider) {
    @Volatile
    var apiUrl: String? = null

    val key: String
        get() = secrets.values[SECRET] ?: throw IllegalStateException("The secret $SECRET is missing")

    companion object {
        const val SECRET = "accountDeletionApi"
    }
}
