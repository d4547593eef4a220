package app.login

import app.calrerel.login.CalrerelLoginViewModel
import app.calrerel.login.VerifyTokenRunner
import app.install.LocalStorageScope
import b3.CalrerelStore
import b3.storage
import config.ConfigStore

/** The magic link's token handed to a visible login page: verified there ([verifyToken]). */
suspend fun LoginFragment.verifyTokenCoroutine(token: String) = verifyToken(token)

/** Verifies [token] at the Calrerel API [apiUrl]; the member is stored when it is good. */
suspend fun CalrerelLoginViewModel.verifyToken(apiUrl: String, token: String): Boolean =
    VerifyTokenRunner(this, token, apiUrl).run()

/** The Calrerel store of the project context [scope]. */
fun ConfigStore.forProject(scope: LocalStorageScope): CalrerelStore = scope.storage()

/** What the Calrerel store holds for the login, by provider: "calrerel" → the e-mail a link was sent to. */
fun CalrerelStore.snapshot(): Map<String, String> = listOfNotNull(loginState.get()?.let { "calrerel" to it }).toMap()

fun Map<String, String>.byProvider(): Map<String, String> = this
