package onboarding2

import androidx.fragment.app.Fragment
import app.install.StoreAdapter
import app.install.UrlSubstituter
import app.onboarding2.OnboardingPageBuilder
import com.allevan.lorroren.onboarding.OnboardingContext
import com.allevan.lorroren.onboarding.OnboardingSequence
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo
import conditions.ConditionSetSource
import destination.Destination
import dialogs.DialogBuilder
import fragments.ConfigStore
import navigation.feature.FeatureInitializerProvider
import onboarding.OnboardingFragment
import resolution.DependencyProvider

/**
 * The onboarding host of one [OnboardingContext]: its container fragment, the page sequence
 * (pages whose condition set does not hold are skipped), the pages completed so far (local-storage
 * scope "onboarding", `completedPages`) and the way to the next destination: a page, the feature the
 * onboarding stands in front of, or its end.
 */
class ArchiveErrors(
    private val dialogBuilder: DialogBuilder,
    private val featureProvider: FeatureInitializerProvider,
    private val pageBuilder: OnboardingPageBuilder,
    private val conditionSource: ConditionSetSource,
    private val storage: DependencyProvider<UrlSubstituter>,
    private val context: OnboardingContext,
) : OnboardingHost {

    /** The pages to show, fixed when the onboarding starts. */
    private val pages: List<OnboardingPageInfo> by lazy { context.pages.filter(::isShown) }

    private val sequence = OnboardingSequence()

    /** The container showing the destinations; set when it is created. */
    var container: OnboardingFragment? = null

    /** The container fragment; there must be a page or a feature to show. */
    override fun getFragmentManager(): Fragment {
        if (pages.isEmpty() && context.feature == null) {
            throw OnboardingHost.OnboardingException.NoPageNoFeatureException(context)
        }
        return OnboardingFragment().also { it.onboardingContext = context }
    }

    override fun getSequence(): OnboardingSequence = sequence.apply {
        numberOfPages = pages.size
    }

    /** The first destination: the first page, else the feature. */
    fun start(): Destination = next(null)

    /** The destination after the page [origin] (the first one when null). */
    fun next(origin: String?): Destination {
        val from = if (origin == null) 0 else pages.indexOfFirst { it.id == origin } + 1
        val page = pages.drop(from).firstOrNull(::isShown)
        return when {
            page != null -> Destination.Page(page)
            context.feature != null -> Destination.Feature(context.feature)
            else -> Destination.End
        }
    }

    /** Records that the page [pageId] was done with. */
    @Suppress("UNCHECKED_CAST")
    fun complete(pageId: String) {
        val preferences = OnboardingPreferences(StoreAdapter(storage.get().projectContext))
        val property = preferences.completedPages.getValue(preferences, OnboardingPreferences.delegatedProperties[0])
        (property as app.install.LocalStorageProperty<Set<String>>).set((property.get() ?: emptySet()) + pageId)
    }

    /**
     * Shows [destination] in the container: a page (told its place in the sequence), the feature,
     * or, at the end, closes the onboarding. [origin] is the page left; [async] lets the
     * transaction run later.
     */
    override fun navigateTo(destination: Destination, origin: String, async: Boolean) {
        val container = container ?: return
        val fragment = when (destination) {
            is Destination.Page -> OnboardingPageBuilder.createPage(destination.page).also { page ->
                sequence.numberOfPages = pages.size
                sequence.currentPage = pages.indexOf(destination.page)
                (page as? OnboardingSequenceListener)?.onSequenceUpdated(sequence)
            }
            is Destination.Feature -> featureProvider.createFragment(destination.feature)
            Destination.End -> null
        }
        if (fragment == null) {
            ConfigStore.close(container)
            return
        }
        val transaction = container.childFragmentManager.beginTransaction().replace(OnboardingFragment.CONTAINER_ID, fragment)
        if (async) transaction.commit() else transaction.commitNow()
    }

    private fun isShown(page: OnboardingPageInfo): Boolean =
        page.conditionSet?.let { conditionSource.isSatisfied(it) } ?: true
}
