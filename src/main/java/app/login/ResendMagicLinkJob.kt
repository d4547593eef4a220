package app.login

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The Send button's job ([resendMagicLink]), as the click listener launches it. */
class ResendMagicLinkCoroutine(
    private val fragment: LoginFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.resendMagicLink()
}
