package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.allevan.lorroren.onboarding.OnboardingContext
import geomap.getResolver
import injection.ParametersHolder
import kotlinx.serialization.json.Json
import logging.e
import onboarding2.ArchiveErrors
import onboarding2.OnboardingHost

/**
 * The container of an onboarding: it shows the pages of its [onboardingContext] in turn, then the
 * feature they stand in front of. A page's selection (its button) moves on; a page done with is
 * saved as completed.
 */
class OnboardingFragment : Fragment(), OnboardingPageFragment.SelectionListener {

    /** The pages and the feature after them, kept in the arguments. */
    var onboardingContext: OnboardingContext
        get() = Json.decodeFromString(OnboardingContext.serializer(), requireArguments().getString(CONTEXT)!!)
        set(value) {
            arguments = (arguments ?: Bundle()).apply { putString(CONTEXT, Json.encodeToString(OnboardingContext.serializer(), value)) }
        }

    private val host: ArchiveErrors by lazy {
        getResolver().get<OnboardingHost>(Unit) { ParametersHolder(onboardingContext) } as ArchiveErrors
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = CONTAINER_ID }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host.container = this
        if (childFragmentManager.findFragmentById(CONTAINER_ID) == null) go(host.start(), "", async = true)
    }

    override fun onDestroyView() {
        if (host.container === this) host.container = null
        super.onDestroyView()
    }

    /** The page [id] was answered: when [selected] it is saved as completed; then the next one shows. */
    override fun onSelectionChanged(id: String, selected: Boolean) {
        if (selected) host.complete(id)
        go(host.next(id), id, async = false)
    }

    private fun go(destination: destination.Destination, origin: String, async: Boolean) {
        try {
            host.navigateTo(destination, origin, async)
        } catch (e: Throwable) {
            getResolver().logger.e("Onboarding couldn't show $destination: ${e.message}", e)
        }
    }

    companion object {
        private const val CONTEXT = "onboardingContext"

        /** The id of the view the destinations are shown in. */
        const val CONTAINER_ID = android.R.id.custom
    }
}
