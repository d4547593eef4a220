/*
 * Checks the tab bar feature in parts: the root fragment built through the container, the keyboard
 * listener, the layout the feature stores under its RedirectionHash, parameter decoding, and
 * NavigationFeature's filtering, default choice and tracking. The nested assemblies supply what
 * StorageTestHost.start loads for a test. AppJson gives the app's Json, Provider gives the
 * analytics provider, and Root gives the registrar, feature resolver, view models, analytics,
 * conditions, translator and two text features. Every analytics call lands in sent through
 * recorder. onlyBetaFails makes every condition set hold except beta, so a beta item is the one
 * dropped.
 */
package tabbar

import analytics.event.EventName
import analytics.event.EventParameter
import analytics.provider.AnalyticsProvider
import app.di3.ModuleAssembly
import app.install.StorageTestHost
import app.install.StoreAdapter
import app.install.UrlSubstituter
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.core.conditions.ConditionInfo
import com.allevan.core.conditions.ConditionSet
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.tabBar.TabBarData
import com.allevan.lorroren.tabBar.TabBarLayoutData
import conditions.ConditionSetSource
import config.DefaultSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import metrics.MappedMetadataService
import navigation.NavigationFeature
import navigation.feature.FeatureInitializer
import navigation.feature.FeatureInitializerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import app.install.StorageKey
import org.junit.Test
import org.junit.runner.RunWith
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.serialization.json.JsonElement
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import tabbar.feature.TabBarFeatureRegistrar
import ui.ViewModelFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import translation.JsonTranslationRepository
import com.allevan.core.localization.recipe.LocalizationConfiguration
import resolution.ComponentResolver
import serialization.JsonFactory
import tabbar.feature.TabBarFeature
import tabbar.feature.TabBarLayoutStorage
import tabbar.state.TopBarTapEvent
import ui.view.ImeVisibilityListener
import ui.view.ImeVisibilityState

@RunWith(RobolectricTestRunner::class)
class TabBarTest {

    /** The app's default Json, as the core module binds it. */
    private object AppJson : ModuleAssembly {
        override fun register(registrar: ComponentRegistrar) {
            registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { JsonFactory.create(DefaultSettings.INSTANCE) }
        }

        override fun resolve(resolver: ComponentResolver) {}
    }

    /** Analytics parameters take their names from the provider the container gives. */
    private class Provider(private val provider: AnalyticsProvider) : ModuleAssembly {
        override fun register(registrar: ComponentRegistrar) {
            registrar.bind(AnalyticsProvider::class, ComponentKind.SINGLETON, Unit) { provider }
        }

        override fun resolve(resolver: ComponentResolver) {}
    }

    /**
     * Each logged event as its name and parameters, in order. It is a new list per test instance,
     * so tests can count with size and single().
     */
    private val sent = mutableListOf<Pair<String, Map<EventParameter, String>>>()

    private val recorder = object : AnalyticsProvider {
        override fun logEvent(name: EventName, parameters: Map<EventParameter, String>) {
            // Only the event name's string is kept, which is what the assertions compare, for
            // example "tab_bar/tab_tap".
            sent += name.name to parameters
        }
    }

    private fun item(title: String, conditionSet: ConditionSet? = null) =
        TabBarData.Item(title, null, FeatureInfo(FeatureKey("LorroRen.Sample")), null, conditionSet)

    /**
     * onlyBetaFails compares sets by equality, so any set equal to this one fails and every other
     * set passes.
     */
    private val beta = ConditionSet("beta", mapOf("beta" to ConditionInfo(ConditionInfo.Key("LorroRen.Beta"), null, false)))

    private val onlyBetaFails = object : ConditionSetSource {
        // observe emits one value and completes, isSatisfied gives the same answer synchronously,
        // and getState returns a new flow holding Unit on each call.
        override fun observe(conditionSet: ConditionSet): Flow<Boolean> = flowOf(conditionSet != beta)
        override fun isSatisfied(conditionSet: ConditionSet) = conditionSet != beta
        override fun getState() = MutableStateFlow(Unit)
    }

    /** The app's translator over the sample content's "en" (default) and "fr" tables: tab titles may be keys. */
    private val translator by lazy {
        app.localization.LocaleTranslator(RuntimeEnvironment.getApplication(), JsonTranslationRepository(Json).apply {
            // en is the default. Under the fr-rFR qualifier "tabbar.home" becomes "Accueil", and a
            // title with no entry, such as "Widgets", is shown as it stands.
            update(LocalizationConfiguration("en", listOf("en", "fr")),
                mapOf("en" to """{"tabbar.home": "Home"}""", "fr" to """{"tabbar.home": "Accueil"}"""))
        })
    }

    private val noFeatures = object : FeatureInitializerProvider {
        // createFragment gives null and resolveInitializer throws, so it suits only the
        // NavigationFeature tests, which never build a feature.
        override fun createFragment(featureInfo: FeatureInfo) = null
        override fun resolveInitializer(featureInfo: FeatureInfo): FeatureInitializer = throw IllegalStateException()
    }

    /** A feature showing its params' text, under the key its item names. */
    private class TextFeature(private val key: FeatureKey) : FeatureInitializer {
        override fun createFragment(element: JsonElement?): Fragment = TextFragment().apply {
            // The element is cast to JsonPrimitive, so params that are null or not a primitive
            // throw here; every item in these tests gives a string.
            arguments = android.os.Bundle().apply { putString("text", (element as kotlinx.serialization.json.JsonPrimitive).content) }
        }
        override fun getFeatureKey() = key
        override fun getRedirectionHash(element: JsonElement?) = RedirectionHash(key)
    }

    class TextFragment : Fragment() {
        /**
         * requireArguments throws if the fragment was made without the Bundle that TextFeature
         * sets.
         */
        override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, state: android.os.Bundle?) =
            TextView(inflater.context).apply { text = requireArguments().getString("text") }
    }

    /** The joins the root tab bar needs: its registrar, the feature resolver, view models, analytics, conditions. */
    private inner class Root : ModuleAssembly {
        override fun register(registrar: ComponentRegistrar) {
            registrar.add(TabBarFeatureRegistrar())
            registrar.bind(FeatureInitializerProvider::class, ComponentKind.PROVIDER, Unit, feature.ResolverFactory())
            // The view model factory takes whatever parameters the resolve passes, spread from
            // it.values.
            registrar.bind(ViewModelFactory::class, ComponentKind.PROVIDER, Unit) { ViewModelFactory(*it.values) }
            registrar.bind(Analytics::class, ComponentKind.SINGLETON, Unit) { Analytics(listOf(recorder)) }
            registrar.bind(ConditionSetSource::class, ComponentKind.SINGLETON, Unit) { onlyBetaFails }
            registrar.bind(app.localization.Translator::class, ComponentKind.SINGLETON, Unit) { translator }
            // Each key is bound under its own FeatureKey qualifier to a TextFeature, so a tab for
            // either key shows its params' text.
            for (name in listOf("LorroRen.Sample", "LorroRen.WidgetCollection")) {
                registrar.bind(FeatureInitializer::class, ComponentKind.PROVIDER, FeatureKey(name)) { TextFeature(FeatureKey(name)) }
            }
        }

        override fun resolve(resolver: ComponentResolver) {}
    }

    /**
     * The layout DataStore is one per process, as on a phone, so what other test classes wrote under the tab bar's
     * key is still there (LocalStorageTest leaves a non-map value): start from an empty layout map.
     */
    @Before
    fun emptyTheStoredLayouts() {
        // Writes "[]" under the tab bar's layout key through the same "LayoutDataLocalStorage"
        // binding that the feature's tests read.
        StorageTestHost.start(AppJson).get<UrlSubstituter>("LayoutDataLocalStorage").localStorage
            .put(StorageKey("kiba.tabBarLayoutData.data"), "[]")
    }

    /** On a phone in French: a title that is a key shows its French text. */
    @Test
    @Config(qualifiers = "fr-rFR")
    fun theRootTabBarShowsItsTabsAndATapSwitchesTheFeature() {
        val resolver = StorageTestHost.start(AppJson, Provider(recorder), Root())
        // There are three items: a title that is a translation key, a plain title, and one gated
        // by beta, which onlyBetaFails drops. The default index is 0 and the flag is true;
        // theFeatureStoresItsLayoutUnderItsHashAndTheFragmentReadsItBack shows both being copied
        // into TabBarLayoutData.
        val data = TabBarData(listOf(
            TabBarData.Item("tabbar.home", null, FeatureInfo(FeatureKey("LorroRen.Sample"), JsonPrimitive("Welcome to the sample")), "Home"),
            TabBarData.Item("Widgets", null, FeatureInfo(FeatureKey("LorroRen.WidgetCollection"), JsonPrimitive("Hello widgets"))),
            TabBarData.Item("Beta", null, FeatureInfo(FeatureKey("LorroRen.Sample"), JsonPrimitive("Beta")), null, beta),
        ), 0, true)
        // The provider's createFragment may return null, hence the !!; the tab data goes in as a
        // JsonElement, the form FeatureInfo params take.
        val root = resolver.get<FeatureInitializerProvider>()
            .createFragment(FeatureInfo(TabBarFeature.KEY, Json.encodeToJsonElement(TabBarData.serializer(), data)))!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root).commitNow()
        // Runs work posted to the main looper, so the first tab's fragment is in place before it
        // is read.
        ShadowLooper.idleMainLooper()

        val bar = root.requireView().findViewById<BottomNavigationView>(android.R.id.tabs)!!
        // Only two titles appear: Beta is left out, and the key is shown as its French text.
        assertEquals(listOf("Accueil", "Widgets"), (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() })
        // Reads the TextView of whichever child fragment is currently in android.R.id.tabcontent.
        fun shown() = (root.childFragmentManager.findFragmentById(android.R.id.tabcontent)!!.requireView() as TextView).text.toString()
        assertEquals("Welcome to the sample", shown())

        // Setting selectedItemId acts like a tap on the second item. executePendingTransactions
        // finishes the child fragment swap before shown() reads it.
        bar.selectedItemId = 1
        root.childFragmentManager.executePendingTransactions()
        assertEquals("Hello widgets", shown())
        // single() also proves that showing the first tab at start logged no tab_tap. The one
        // event's only parameter value is the tapped title.
        assertEquals("tab_bar/tab_tap", sent.single().first)
        assertEquals(listOf("Widgets"), sent.single().second.values.toList())
    }

    @Test
    fun theKeyboardHidesTheBarAndItsGoingBringsItBack() {
        val resolver = StorageTestHost.start(AppJson, Provider(recorder), Root())
        val data = TabBarData(listOf(
            TabBarData.Item("tabbar.home", null, FeatureInfo(FeatureKey("LorroRen.Sample"), JsonPrimitive("Welcome to the sample")), "Home"),
        ), 0, true)
        val root = resolver.get<FeatureInitializerProvider>()
            .createFragment(FeatureInfo(TabBarFeature.KEY, Json.encodeToJsonElement(TabBarData.serializer(), data)))!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root).commitNow()
        val bar = root.requireView().findViewById<BottomNavigationView>(android.R.id.tabs)!!

        (root as TabBarCallback).onShown()
        // root is also the callback handed to ImeVisibilityListener below, and its onShown sets
        // the bar GONE.
        assertEquals(android.view.View.GONE, bar.visibility)
        // The layout listener reports a change once: this window has no keyboard inset, so the keyboard went away.
        val state = ImeVisibilityState().apply { visible = true }
        ImeVisibilityListener(activity.window, state, root).onGlobalLayout()
        assertEquals(android.view.View.VISIBLE, bar.visibility)
        assertEquals(false, state.visible)
    }

    @Test
    fun theFeatureStoresItsLayoutUnderItsHashAndTheFragmentReadsItBack() {
        val resolver = StorageTestHost.start(AppJson)
        val store = resolver.get<UrlSubstituter>("LayoutDataLocalStorage")
        val data = TabBarData(listOf(item("Home"), item("Widgets")), 1, true)

        // Building the fragment also stores the layout, using only the container StorageTestHost
        // started.
        val fragment = TabBarFeature(store).createFragment(Json.encodeToJsonElement(TabBarData.serializer(), data))

        assertTrue(fragment is TabBarFragment)
        // The stored layout's key: the feature's key with a null second argument.
        val hash = RedirectionHash(TabBarFeature.KEY, null)
        val storage = TabBarLayoutStorage(StoreAdapter(StoreAdapter(store.projectContext)))
        // Reads the stored map directly through the layout storage's first delegated property,
        // with the project context wrapped in StoreAdapter twice as it stands.
        val stored = storage.storage2.getValue(storage, TabBarLayoutStorage.properties[0]).get() as Map<*, *>
        // The stored value copies default index 1, the flag true and the items from the params.
        assertEquals(TabBarLayoutData(1, true, data.items, hash), stored[hash])
    }

    @Test(expected = SerializationException::class)
    fun undecodableParamsAreRethrown() {
        val resolver = StorageTestHost.start(AppJson)
        // A bare string cannot decode as TabBarData, and the SerializationException propagates out
        // of parseParams instead of being swallowed.
        TabBarFeature(resolver.get<UrlSubstituter>("LayoutDataLocalStorage")).parseParams(JsonPrimitive("no tabs"))
    }

    @Test
    fun itemsWhoseConditionsFailAreLeftOutAndTheDefaultIndexCountsTheConfiguredOnes() {
        // Default index 2 counts configured items: Home is 0, Beta 1 and Widgets 2. With Beta left
        // out only two items are visible, so index 2 would be out of range in the visible list,
        // yet defaultItem gives Widgets.
        val layout = TabBarLayoutData(2, null, listOf(item("Home"), item("Beta", beta), item("Widgets")), RedirectionHash(TabBarFeature.KEY))
        val feature = NavigationFeature(noFeatures, onlyBetaFails, MappedMetadataService())

        assertEquals(listOf("Home", "Widgets"), feature.visibleItems(layout).map { it.title })
        assertEquals("Widgets", feature.defaultItem(layout)!!.title)
    }

    @Test
    fun theCurrentTabGoesIntoTheMetadataOnlyWhenTracked() {
        // Started for its container, which resolves the analytics parameter names; the returned
        // resolver is not used.
        StorageTestHost.start(AppJson, Provider(recorder))
        val metadata = MappedMetadataService()
        val feature = NavigationFeature(noFeatures, onlyBetaFails, metadata)
        val home = item("Home")

        // With the flag false nothing enters the metadata. With true, the tab's title is the
        // single value and currentTab becomes home.
        feature.select(TabBarLayoutData(0, false, listOf(home), RedirectionHash(TabBarFeature.KEY)), home)
        assertEquals(emptyMap<EventParameter, String>(), metadata.metadata.value)

        feature.select(TabBarLayoutData(0, true, listOf(home), RedirectionHash(TabBarFeature.KEY)), home)
        assertEquals(listOf("Home"), metadata.metadata.value.values.toList())
        assertEquals(home, feature.currentTab.value)
    }

    @Test
    fun aTopBarTapWithoutANameSendsNoItemName() {
        StorageTestHost.start(AppJson, Provider(recorder))
        // A null name gives exactly one event with an empty parameter map, not a parameter holding
        // null.
        TopBarTapEvent(null).send(recorder)
        assertEquals(1, sent.size)
        assertTrue(sent[0].second.isEmpty())
    }
}
