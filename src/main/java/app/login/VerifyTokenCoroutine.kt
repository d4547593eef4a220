package app.login

import com.allevan.ticketing.providers.calrerel.login.data.CalrerelLoginOnboardingData
import config.ConfigStore
import app.utils.localize
import extensions.scope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import onboarding.OnboardingPageFragment
import app.login.LoginFragment.LoginState

/**
 * Validates the login token and reports the result to the parent onboarding page,
 * or shows an error dialog when validation fails.
 */
suspend fun LoginFragment.verifyToken(token: String) {
    // The loading state is shown before validation starts.
    setState(LoginState.LOADING_VALIDATING_TOKEN)

    val viewModel = this.viewModel
    val clientId = getData().apiUrl

    // Validation runs on Dispatchers.Default, with the view model scope's context added, so it
    // stays off the main thread.
    val result = withContext(viewModel.scope.coroutineContext + Dispatchers.Default) {
        viewModel.verifyToken(clientId, token)
    }

    if (result) {
        // Without a SelectionListener parent, success is not reported anywhere and the fragment
        // stays in the loading state.
        val selectionListener = (parentFragment as? OnboardingPageFragment.SelectionListener)
            ?: return
        // Marks this page's layoutId as selected so the onboarding page can move on.
        selectionListener.onSelectionChanged(getLayoutId(), true)

    } else {
        dialogBuilder.show(
            title = requireContext().localize("common.an_error_occured"),
            message = requireContext().localize("ticketing.calrerel.login.validating_account.error.message"),
            positiveButtonText = requireContext().localize("common.ok"),
            onPositiveClick = {
                // Back to the e-mail step unless the project holds a calrerel entry
                val isTokenSent = ConfigStore.forProject(urlSubstituter.projectContext)
                    .snapshot()
                    .byProvider()["calrerel"] != null

                setState(if (!isTokenSent) LoginState.ENTER_EMAIL else LoginState.EMAIL_SENT)
            },
        )
    }
}
