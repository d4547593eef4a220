/*
 * Sends a login magic link through the member repository and, only when that call reports success,
 * records the e-mail address in the project's login state.
 */
package app.calrerel.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import b3.calrerelStorage
import app.install.UrlSubstituter as LocalStorageHost
import app.fenvavio.MemberRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalrerelLoginViewModel(
    val calrerelMemberRepository: MemberRepository, val localStorage: LocalStorageHost
): ViewModel() {

    /**
     * Returns the repository's result unchanged, so a false result leaves the stored login state
     * untouched.
     */
    suspend fun sendMagicLink(email: String, pin: String, verifyTokenPath: String): Boolean {
        // Runs the call and the storage write on the IO dispatcher, under the view model scope's
        // context.
        return withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
            // The pin argument is passed as baseUrl and verifyTokenPath as link.
            val result = calrerelMemberRepository.sendMagicLink(
                    link = verifyTokenPath,
                    baseUrl = pin,
                    email = email
            )

            if (result) {
                val projectContext = localStorage.projectContext
                val configStore = calrerelStorage(projectContext)
                // remember the e-mail address the link was sent to
                configStore.loginState.set(email)
            }
            return@withContext result
        }
    }
}
