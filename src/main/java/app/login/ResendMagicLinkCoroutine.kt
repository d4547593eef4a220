/*
 * Resends the magic-link e-mail to the address typed in the login form; success moves the fragment
 * to EMAIL_RESENT, while failure shows a localized error dialog whose OK button returns to
 * ENTER_EMAIL.
 */
package app.login

import com.allevan.ticketing.providers.calrerel.login.data.CalrerelLoginOnboardingData
import app.utils.localize
import app.login.LoginFragment.LoginState

/**
 * Sends the magic link e-mail again and shows an error dialog when sending fails.
 */
suspend fun LoginFragment.resendMagicLink() {
    val viewModel = this.viewModel
    val emailInput = createViewBinding().emailField.text.toString()

    val email = emailInput.trim().lowercase()
    val success = viewModel.sendMagicLink(
        email,
        getData().apiUrl,
        getData().magicLink,
    )

    if (success) {
        setState(LoginState.EMAIL_RESENT)

    } else {
        // The state stays as it is until the user taps OK.
        dialogBuilder.show(
            title = requireContext().localize("common.an_error_occured"),
            message = requireContext().localize("ticketing.calrerel.login.sending_email.error.message"),
            positiveButtonText = requireContext().localize("common.ok"),
            onPositiveClick = {
                setState(LoginState.ENTER_EMAIL)
            },
        )
    }
}
