package app.login

import analytics.screen.ScreenViewAnalytics
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.calrerel.login.CalrerelLoginViewModel
import app.databinding.CalrerelLoginFragmentBinding
import app.install.UrlSubstituter
import app.utils.localize
import b3.storage
import com.allevan.lorroren.ui.viewBinding
import com.allevan.ticketing.providers.calrerel.login.data.CalrerelLoginOnboardingData
import dialogs.DialogBuilder
import images.load
import kotlinx.coroutines.launch
import onboarding.OnboardingPageFragment
import serialization.codec.Codec
import serialization.codec.decodeFromString
import ui.ViewModelFactory

/**
 * The Calrerel login page ("Ticketing.Calrerel.Login" in an onboarding): the member types an
 * e-mail and Send asks Calrerel to mail a magic link ({apiUrl}member/magic-link); the page then
 * shows "e-mail sent" (resend, change e-mail). The magic link's token is verified here
 * ({apiUrl}member/time-token), after which the onboarding moves on.
 */
class LoginFragment(data: CalrerelLoginOnboardingData?, pageId: String?) :
    OnboardingPageFragment<CalrerelLoginOnboardingData>(data, pageId) {

    /** Android recreates fragments through this constructor; the data then comes from the arguments. */
    constructor() : this(null, null)

    enum class LoginState { ENTER_EMAIL, LOADING_SEND_MAGIC_LINK, EMAIL_SENT, EMAIL_RESENT, LOADING_VALIDATING_TOKEN }

    open class LoginFragmentCompanion

    companion object : LoginFragmentCompanion() {
        /** The page's data (apiUrl, magicLink, images, analytics). */
        @JvmStatic
        fun getSharedState(fragment: LoginFragment): CalrerelLoginOnboardingData = fragment.getData()
    }

    private val binding by viewBinding { LoginBindingInflater.INSTANCE.invoke(it) as CalrerelLoginFragmentBinding }

    val viewModel: CalrerelLoginViewModel by viewModels(
        ownerProducer = { FragmentProvider(this).invoke() as androidx.lifecycle.ViewModelStoreOwner },
        factoryProducer = {
            // The app's ViewModelFactory binding; built directly where no module binds it yet.
            runCatching { LoginViewModelProvider().invoke() as ViewModelProvider.Factory }.getOrElse { ViewModelFactory() }
        },
    )

    val dialogBuilder: DialogBuilder by lazy { InjectedDialogBuilderProvider.INSTANCE.invoke() as DialogBuilder }

    val urlSubstituter: UrlSubstituter by lazy { InjectedUrlSubstituterProvider.INSTANCE.invoke() as UrlSubstituter }

    var state: LoginState = LoginState.ENTER_EMAIL
        private set

    override fun createViewBinding(): CalrerelLoginFragmentBinding = binding

    override fun createPageConfig(): ScreenViewAnalytics = OnboardingStateProvider(this).invoke() as ScreenViewAnalytics

    override fun loadPageData(encoded: String): CalrerelLoginOnboardingData = Codec.Companion.decodeFromString(encoded)

    fun getOnboardingData(): CalrerelLoginOnboardingData = getData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        binding.tvTitle.text = context.localize("ticketing.calrerel.login.title")
        binding.tilEmail.hint = context.localize("ticketing.calrerel.login.email")
        binding.tvChangeEmail.text = context.localize("ticketing.calrerel.login.change_email")
        binding.buttonCta.setOnClickListener { SendMagicLinkClickListener(this).invoke(it) }
        binding.tvChangeEmail.setOnClickListener { setState(LoginState.ENTER_EMAIL) }
        binding.emailField.setOnEditorActionListener(EditorActionListener(this))
        binding.parentLayout.setOnClickListener { CloseClickHandler(this).invoke(it) }

        val store = urlSubstituter.projectContext.storage()
        // The address the link went to is kept, so the page comes back to "e-mail sent".
        store.loginState.get()?.let { binding.emailField.setText(it) }
        val pendingToken = store.token.get()
        when {
            pendingToken != null -> {
                // The magic link opened this page: verify the token it left.
                store.token.set(null)
                viewLifecycleOwner.lifecycleScope.launch { verifyToken(pendingToken) }
            }
            store.loginState.get() != null -> setState(LoginState.EMAIL_SENT)
            else -> setState(LoginState.ENTER_EMAIL)
        }
    }

    /** Shows the views of [newState]. */
    fun setState(newState: LoginState) {
        state = newState
        val context = binding.root.context
        val loading = newState == LoginState.LOADING_SEND_MAGIC_LINK || newState == LoginState.LOADING_VALIDATING_TOKEN
        val sent = newState == LoginState.EMAIL_SENT || newState == LoginState.EMAIL_RESENT
        binding.progressLoader.visibility = if (loading) View.VISIBLE else View.GONE
        binding.tilEmail.visibility = if (newState == LoginState.ENTER_EMAIL || newState == LoginState.LOADING_SEND_MAGIC_LINK) View.VISIBLE else View.GONE
        binding.tvEmailSent.visibility = if (sent) View.VISIBLE else View.GONE
        binding.tvChangeEmail.visibility = if (sent) View.VISIBLE else View.GONE
        binding.buttonCta.visibility = if (newState == LoginState.LOADING_VALIDATING_TOKEN) View.GONE else View.VISIBLE
        binding.buttonCta.isEnabled = !loading
        binding.tvSubtitle.text = context.localize(
            when (newState) {
                LoginState.LOADING_VALIDATING_TOKEN -> "ticketing.calrerel.login.validating_account"
                LoginState.EMAIL_SENT, LoginState.EMAIL_RESENT -> "ticketing.calrerel.login.email_sent.subtitle"
                else -> "ticketing.calrerel.login.enter_email.subtitle"
            }
        )
        // Every Send goes through resendMagicLink (EMAIL_RESENT): both sent states read "e-mail sent".
        binding.tvEmailSent.text = context.localize("ticketing.calrerel.login.email_sent")
        binding.buttonCta.text = context.localize(if (sent) "ticketing.calrerel.login.resend" else "ticketing.calrerel.login.send")
        val images = getData().images
        binding.ivMainImage.load(if (sent) images.emailSent else images.enterEmail, viewLifecycleOwner.lifecycleScope)
    }

    /** Puts the keyboard away and leaves the e-mail field. */
    fun closeLogin() {
        val field = binding.emailField
        (field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(field.windowToken, 0)
        field.clearFocus()
    }

    /** Shows an alert with one button; [onPositiveClick] runs when it is tapped. */
    fun DialogBuilder.show(title: String, message: String, positiveButtonText: String, onPositiveClick: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveButtonText) { _, _ -> onPositiveClick() }
            .show()
    }
}
