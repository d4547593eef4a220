/*
 * Exercises onboarding against containers started by StorageTestHost. It covers how a feature
 * carrying onboarding pages becomes an OnboardingFragment, how ArchiveErrors walks the pages while
 * skipping those whose condition set fails, and how completed pages are saved and read back by the
 * completion condition. It also tests the card layout factory and the page action handler. App
 * supplies Json and the single Sample feature; Joins adds the onboarding module with a no-op
 * navigator, the beta-only condition source, and an analytics stub that records event names into
 * sent.
 */
package onboarding

import androidx.fragment.app.Fragment
import analytics.event.EventName
import analytics.event.EventParameter
import analytics.provider.AnalyticsProvider
import app.analytics.Analytics
import app.onboarding.OnboardingMainCardFragment
import app.onboarding2.OnboardingPageActionHandler
import com.allevan.lorroren.onboarding.maincard.MainActionCardData
import com.allevan.lorroren.onboarding.pages.OnboardingPageAction
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import onboarding.feature.BaseLayoutFactory
import onboarding.feature.LayoutFactory
import onboarding.mainaction.MainActionCardPage
import onboarding2.OnboardingModule
import app.di3.ModuleAssembly
import app.install.StorageTestHost
import app.install.UrlSubstituter
import app.onboarding2.OnboardingPageBuilder
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.core.conditions.ConditionInfo
import com.allevan.core.conditions.ConditionSet
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.onboarding.OnboardingContext
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo
import com.allevan.lorroren.onboarding.pages.OnboardingPageKey
import conditions.Condition
import conditions.ConditionSetSource
import config.DefaultSettings
import destination.Destination
import dialogs.DialogBuilder
import injection.ParametersHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import navigation.feature.FeatureInitializer
import navigation.feature.FeatureInitializerProvider
import onboarding2.ArchiveErrors
import onboarding2.CompletionConditionFactory
import onboarding2.OnboardingHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resolution.ComponentResolver
import resolution.DependencyProvider
import serialization.JsonFactory

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * The one feature key that App registers an initializer for; tests that open a feature or end
     * on one use it.
     */
    private val sample = FeatureKey("LorroRen.Sample")

    /**
     * Key of the main action card page, version 1; the JSON pages in the tests spell out the same
     * name and version.
     */
    private val cardKey = OnboardingPageKey("LorroRen.OnboardingPage.MainActionCard", 1)

    /** The app's default Json, and the Sample feature. */
    private object App : ModuleAssembly {
        // Binds Json as a singleton built from the default settings, and an initializer provider
        // keyed to Sample that returns a plain Fragment, so other keys such as LorroRen.Nowhere
        // have no initializer.
        override fun register(registrar: ComponentRegistrar) {
            registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { JsonFactory.create(DefaultSettings.INSTANCE) }
            registrar.bind(FeatureInitializer::class, ComponentKind.PROVIDER, FeatureKey("LorroRen.Sample")) {
                object : FeatureInitializer {
                    override fun createFragment(element: JsonElement?) = Fragment()
                    override fun getFeatureKey() = FeatureKey("LorroRen.Sample")
                    override fun getRedirectionHash(element: JsonElement?) = RedirectionHash(getFeatureKey())
                }
            }
        }

        // Nothing is resolved eagerly; the assembly only registers bindings.
        override fun resolve(resolver: ComponentResolver) {}
    }

    /**
     * A set with one condition. onlyBetaFails compares against this instance by equality, so it is
     * the only set that fails.
     */
    private val beta = ConditionSet("beta", mapOf("beta" to ConditionInfo(ConditionInfo.Key("LorroRen.Beta"), null, false)))

    /**
     * Both observe and isSatisfied answer true for every set except one equal to beta; getState is
     * a constant Unit flow.
     */
    private val onlyBetaFails = object : ConditionSetSource {
        override fun observe(conditionSet: ConditionSet): Flow<Boolean> = flowOf(conditionSet != beta)
        override fun isSatisfied(conditionSet: ConditionSet) = conditionSet != beta
        override fun getState() = MutableStateFlow(Unit)
    }

    /**
     * Every navigation, show and open call does nothing, so tests see only the returned
     * destinations and values.
     */
    private val nowhere = object : DialogBuilder {
        override fun navigate(route: Route, fragment: Fragment, domainOnly: Boolean, useBottomSheet: Boolean) = Unit
        override fun show(from: Fragment, feature: FeatureInfo, backgroundColor: Int) = Unit
        override fun open(target: String?, referrer: Fragment, extraData: Map<String, String>?) = Unit
    }

    /**
     * Pages share the card key and have no params. The tests compare Destination.Page(page(id)) by
     * equality, relying on two calls with the same arguments being equal.
     */
    private fun page(id: String, conditionSet: ConditionSet? = null) = OnboardingPageInfo(id, cardKey, null, conditionSet)

    /**
     * Wires ArchiveErrors from the no-op navigator, a feature provider made by ResolverFactory, a
     * page builder, the beta-only source and a UrlSubstituter dependency drawn from the same
     * resolver.
     */
    private fun host(resolver: ComponentResolver, context: OnboardingContext) = ArchiveErrors(
        nowhere, feature.ResolverFactory().invoke(resolver, ParametersHolder()) as FeatureInitializerProvider, OnboardingPageBuilder(),
        onlyBetaFails, DependencyProvider(UrlSubstituter::class, resolver, Unit), context,
    )

    @Test
    fun aFeatureWithOnboardingOpensItsPagesFirst() {
        // Each test starts its own resolver, so saved completion state does not carry between
        // tests.
        val resolver = StorageTestHost.start(App)
        val resolverOfFeatures = feature.ResolverFactory().invoke(resolver, ParametersHolder()) as FeatureInitializerProvider
        val params = buildJsonObject { put("text", "About") }
        val onboarding = Json.parseToJsonElement("""{"pages":[{"id":"about-first","key":{"name":"LorroRen.OnboardingPage.MainActionCard","version":1}}]}""")

        // Because the FeatureInfo carries an onboarding element, createFragment returns an
        // OnboardingFragment. Its context lists the pages and keeps the feature without the
        // onboarding part.
        val fragment = resolverOfFeatures.createFragment(FeatureInfo(sample, params, onboarding))

        val context = (fragment as OnboardingFragment).onboardingContext
        assertEquals(listOf("about-first"), context.pages.map { it.id })
        assertEquals(FeatureInfo(sample, params), context.feature)
    }

    @Test
    fun pagesWhoseConditionsFailAreSkippedThenTheFeatureFollows() {
        val resolver = StorageTestHost.start(App)
        val context = OnboardingContext(null, listOf(page("welcome"), page("beta", beta), page("stay")), FeatureInfo(sample))
        val host = host(resolver, context)

        // start gives the first page; next("welcome") passes over the beta page because its set
        // fails; next after the last shown page yields the feature; and the sequence counts only
        // the two pages shown.
        assertEquals(Destination.Page(page("welcome")), host.start())
        assertEquals(Destination.Page(page("stay")), host.next("welcome"))
        assertEquals(Destination.Feature(FeatureInfo(sample)), host.next("stay"))
        assertEquals(2, host.getSequence().numberOfPages)
    }

    /**
     * With its only page skipped and no feature to follow, the host throws
     * NoPageNoFeatureException when asked for its fragment manager.
     */
    @Test(expected = OnboardingHost.OnboardingException.NoPageNoFeatureException::class)
    fun nothingToShowIsRefused() {
        val resolver = StorageTestHost.start(App)
        host(resolver, OnboardingContext(null, listOf(page("beta", beta)), null)).getFragmentManager()
    }

    @Test
    fun completedPagesAreSavedAndTheConditionReadsThem() {
        val resolver = StorageTestHost.start(App)
        val host = host(resolver, OnboardingContext(null, listOf(page("welcome"), page("day")), null))
        // Marks "welcome" done; the condition built below from the same resolver reads this saved
        // state.
        host.complete("welcome")

        val condition = CompletionConditionFactory().invoke(resolver, ParametersHolder()) as Condition
        // Matches a page id against an expected completion flag: "welcome" matches true after
        // complete, and "day", never completed, matches false.
        fun completed(id: String, completed: Boolean) =
            condition.matches(buildJsonObject { put("pageId", id); put("completed", completed) })
        assertTrue(completed("welcome", true))
        assertFalse(completed("welcome", false))
        assertTrue(completed("day", false))
        // With no feature in the context, next after the last page gives Destination.End.
        assertEquals(Destination.End, host.next("day"))
    }

    /**
     * Event names recorded by the analytics stub in Joins; JUnit makes a new instance per test, so
     * it starts empty.
     */
    private val sent = mutableListOf<String>()

    /** The onboarding module as the app lists it, with the navigator, conditions, features and analytics it uses. */
    private inner class Joins : ModuleAssembly {
        // Joins is an inner class so that its analytics provider can append to the test's sent
        // list; the feature provider is built by the same ResolverFactory that host uses.
        override fun register(registrar: ComponentRegistrar) {
            registrar.add(OnboardingModule())
            registrar.bind(DialogBuilder::class, ComponentKind.SINGLETON, Unit) { nowhere }
            registrar.bind(ConditionSetSource::class, ComponentKind.SINGLETON, Unit) { onlyBetaFails }
            registrar.bind(FeatureInitializerProvider::class, ComponentKind.PROVIDER, Unit, feature.ResolverFactory())
            registrar.bind(ComponentResolver::class, ComponentKind.PROVIDER, Unit) { this }
            registrar.bind(Analytics::class, ComponentKind.SINGLETON, Unit) {
                Analytics(listOf(object : AnalyticsProvider {
                    override fun logEvent(name: EventName, parameters: Map<EventParameter, String>) { sent += name.name }
                }))
            }
        }

        override fun resolve(resolver: ComponentResolver) {}
    }

    /**
     * A main action card with a title, a description and a primary button titled "Go"; the
     * decoding test reads the button back.
     */
    private fun cardParams(title: String) = Json.parseToJsonElement("""{"title":"$title","description":"Text","primaryActionButton":{"title":"Go"}}""")

    @Test
    fun theOnboardingFeatureShowsItsPagesInOrder() {
        val resolver = StorageTestHost.start(App, Joins())
        val params = Json.parseToJsonElement("""{"redirectionId":"onboarding","pages":[
            {"id":"welcome","key":{"name":"LorroRen.OnboardingPage.MainActionCard","version":1}},
            {"id":"day","key":{"name":"LorroRen.OnboardingPage.MainActionCard","version":1}}]}""")

        // The Onboarding feature reads its page list from params, and the fragment's context keeps
        // the pages in the given order.
        val fragment = resolver.get<FeatureInitializerProvider>().createFragment(FeatureInfo(FeatureKey("LorroRen.Onboarding"), params))

        assertEquals(listOf("welcome", "day"), (fragment as OnboardingFragment).onboardingContext.pages.map { it.id })
    }

    @Test
    fun theMainCardPageDecodesItsParams() {
        val resolver = StorageTestHost.start(App, Joins())
        val page = resolver.get<LayoutFactory>(MainActionCardPage.KEY).createLayout("welcome", cardParams("Welcome"))

        assertEquals("welcome", page.getLayoutId())
        // The primary button decoded from cardParams carries "Go" in date.
        assertEquals("Go", (page.getData() as MainActionCardData).primaryActionButton!!.date)
    }

    /**
     * Creating a card layout with null params throws MissingParamsException.
     */
    @Test(expected = BaseLayoutFactory.LayoutException.MissingParamsException::class)
    fun aCardPageWithoutParamsIsRefused() {
        StorageTestHost.start(App, Joins()).get<LayoutFactory>(MainActionCardPage.KEY).createLayout("welcome", null)
    }

    /**
     * A primitive where an object is expected throws DecodingException rather than returning a
     * layout.
     */
    @Test(expected = BaseLayoutFactory.LayoutException.DecodingException::class)
    fun aCardPageWithBadParamsIsRefused() {
        StorageTestHost.start(App, Joins()).get<LayoutFactory>(MainActionCardPage.KEY).createLayout("welcome", JsonPrimitive("no card"))
    }

    @Test
    fun aCompleteActionGivesItsFlagAndSendsItsEvent() {
        val handler = StorageTestHost.start(App, Joins()).get<OnboardingPageActionHandler>()
        // Complete carries both the value executeAction returns (false here) and the event name
        // sent to analytics.
        val done = runBlocking { handler.executeAction(OnboardingPageAction.Complete(false, "onboarding/skip"), OnboardingMainCardFragment()) }
        assertEquals(false, done)
        assertEquals(listOf("onboarding/skip"), sent)
    }

    @Test
    fun presentingAFeatureTheAppLacksGivesFalse() {
        val handler = StorageTestHost.start(App, Joins()).get<OnboardingPageActionHandler>()
        // Presenting a key that has no registered initializer returns false instead of throwing.
        val action = OnboardingPageAction.Present(FeatureInfo(FeatureKey("LorroRen.Nowhere")), beta)
        assertEquals(false, runBlocking { handler.executeAction(action, OnboardingMainCardFragment()) })
    }
}
