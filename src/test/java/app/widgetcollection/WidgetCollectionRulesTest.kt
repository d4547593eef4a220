/*
 * Tests the rules behind widget collections against a small container holding a context, two JSON
 * instances and a widget registry. Opening a named collection stores its layout and unknown names
 * are refused. A card ad picks only an ad whose image is cached, and an empty image collection
 * fails to decode. Widgets whose conditions fail are dropped from the list. Configuration comes
 * from a holder filled before each test, and storage is an in-memory map shared by writer and
 * reader.
 */
package app.widgetcollection

import android.content.Context
import app.di3.ModuleAssembly
import app.imageservice.ImageService
import app.injection.WidgetCollectionConfigAdapter
import app.injection.WidgetCollectionFeature
import app.injection.WidgetCollectionLayoutStore
import app.install.LocalStorageBackend
import app.install.StorageKey
import app.install.StoreAdapter
import app.install.UrlSubstituter
import app.utils.ProjectSwitchingMapper
import app.widget.CardAdWidgetFactory
import app.widget.ImageCollectionWidgetFactory
import app.widget2.WidgetException
import app.widgets.WidgetCollectionLookup
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.lorroren.widgets.WidgetCollectionLayoutData
import com.allevan.lorroren.widgets.initializer.CardAdWidgetLayoutParameters
import com.allevan.lorroren.widgets.initializer.TextWidgetParameters
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView.WidgetItem
import kotlinx.coroutines.flow.first
import container.Container
import injection.Injection
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver

@RunWith(RobolectricTestRunner::class)
class WidgetCollectionRulesTest {

    /**
     * One map backs both the feature and the store the test reads from, so layouts the feature
     * writes can be read back.
     */
    private val storage = object : LocalStorageBackend {
        val values = mutableMapOf<StorageKey, String>()
        override fun contains(storageKey: StorageKey) = storageKey in values
        override fun get(storageKey: StorageKey): String? = values[storageKey]
        override fun put(storageKey: StorageKey, str: String) { values[storageKey] = str }
    }

    /**
     * Holds the collection configuration that WidgetCollectionLookup reads; filled in
     * startTheContainer.
     */
    private val holder = WidgetCollectionConfigAdapter()

    private fun json(text: String): JsonElement = Json.parseToJsonElement(text)

    @Before
    fun startTheContainer() {
        val registry = ModuleRegistry()
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Context::class, ComponentKind.PROVIDER, Unit) { RuntimeEnvironment.getApplication() }
                // Structured map keys let JSON handle maps keyed by objects, such as the
                // RedirectionHash-keyed layouts read below.
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json { allowStructuredMapKeys = true } }
                registrar.bind(app.widgets.WidgetRegistry2::class, ComponentKind.PROVIDER, Unit) { app.widgets.WidgetRegistry() }
                registrar.bind(Json::class, ComponentKind.SINGLETON, "localStorage") { Json { allowStructuredMapKeys = true } }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        // One collection named home with a single text widget; the tests ask for home or for a
        // name that is absent.
        holder.state.value = Json.decodeFromString(WidgetCollectionConfiguration.serializer(), """{"instances": {"home": {"widgets": [
            {"key": {"name": "LorroRen.Widget.Text", "version": 1}, "params": {"text": "Hello widgets"}}]}}}""")
    }

    /**
     * Built fresh on each call over the shared holder and storage, with the same project name the
     * reading store uses.
     */
    private fun feature() = WidgetCollectionFeature(WidgetCollectionLookup(holder), UrlSubstituter("sample", storage))

    @Test
    fun openingACollectionStoresItsLayoutUnderItsHashForTheScreen() {
        feature().createFragment(json("""{"name": "home", "analytics": {"screen": "widgets_home"}}"""))

        // A separate store over the same backend and project reads back what the feature wrote.
        val store = WidgetCollectionLayoutStore(StoreAdapter(ProjectSwitchingMapper.toAdapter(UrlSubstituter("sample", storage).projectContext)))
        @Suppress("UNCHECKED_CAST")
        val stored = store.data.getValue(store, WidgetCollectionLayoutStore.propertyDelegates[0]).get() as Map<RedirectionHash, WidgetCollectionLayoutData>
        // Layouts are keyed by the feature key plus the collection name, so home finds the one
        // just written.
        val layout = stored.getValue(RedirectionHash(WidgetCollectionFeature.FEATURE_KEY, "home"))
        assertEquals("widgets_home", layout.analytics.screen)
        // The stored widgets equal those in the configuration.
        assertEquals(holder.state.value!!.instances.getValue("home").widgets, layout.widgets)
    }

    @Test
    fun anUnknownCollectionNameIsRefused() {
        val error = assertThrows(IllegalArgumentException::class.java) {
            feature().createFragment(json("""{"name": "nowhere", "analytics": {"screen": "x"}}"""))
        }
        // The exact message is pinned, so rewording it in the feature breaks this test.
        assertEquals("Couldn't find Widget Collection with name nowhere", error.message)
    }

    /**
     * Stub that only answers which URLs are cached. Loading an image throws, so decoding passes
     * only if it never loads one.
     */
    private fun images(vararg cached: String) = object : ImageService {
        override fun getImageFlow(imageUrl: String, acceptDifferentSizes: Boolean, format: com.allevan.core.asset.recipe.Asset.Format.FormatType?) = throw UnsupportedOperationException()
        override fun isCached(imageUrl: String) = imageUrl in cached
        override fun getDrawableImage(imageUrl: String, acceptDifferentSizes: Boolean, format: com.allevan.core.asset.recipe.Asset.Format.FormatType?) = throw UnsupportedOperationException()
    }

    /**
     * Two ads: poster with weight 1000 and a tap target, and logo with weight 1 and no tap target.
     */
    private val ads = json("""{"ads": [
        {"image": "poster", "weight": 1000, "onTap": "widgets/venue", "analytics": {"itemName": "ad_poster", "itemId": "ad-2"}},
        {"image": "logo", "weight": 1, "analytics": {"itemName": "ad_logo", "itemId": "ad-1"}}]}""")

    @Test
    fun aCardAdShowsOnlyAnAdWhoseImageIsCached() {
        // Poster outweighs logo 1000 to 1, yet five runs all giving logo show that an uncached
        // image excludes an ad whatever its weight.
        repeat(5) {
            assertEquals(
                CardAdWidgetLayoutParameters("logo", null, CardAdWidgetLayoutParameters.Analytics("ad_logo", "ad-1")),
                CardAdWidgetFactory(images("logo")).decode(ads),
            )
        }
        // With nothing cached no ad qualifies, and decoding fails as invalid JSON.
        assertThrows(WidgetException.InvalidJsonException::class.java) { CardAdWidgetFactory(images()).decode(ads) }
    }

    @Test
    fun anEmptyImageCollectionIsADecodeError() {
        assertThrows(WidgetException.DecodeException::class.java) {
            // An empty items list is refused while decoding, before any view exists.
            ImageCollectionWidgetFactory().decode(json("""{"title": "Nothing here", "items": []}"""))
        }
    }

    @Test
    fun aWidgetWhoseConditionsDoNotHoldIsNotShown() {
        val hidden = com.allevan.core.conditions.ConditionSet("a", emptyMap())
        // Holds every condition set except the hidden one, both as a flow and when asked directly.
        val conditions = object : conditions.ConditionSetSource {
            override fun observe(conditionSet: com.allevan.core.conditions.ConditionSet) =
                kotlinx.coroutines.flow.flowOf(conditionSet != hidden)
            override fun isSatisfied(conditionSet: com.allevan.core.conditions.ConditionSet) = conditionSet != hidden
            override fun getState() = throw UnsupportedOperationException()
        }
        val shown = WidgetItem(app.widget.TextWidgetFactory.TEXT_KEY, TextWidgetParameters("shown"), null)
        val view = WidgetCollectionView(RuntimeEnvironment.getApplication(), null)
        val fragment = androidx.fragment.app.Fragment()

        val hasContent = kotlinx.coroutines.runBlocking {
            // The second item is the first with other text and the hidden set, so only the
            // conditions tell them apart.
            view.observeWidgets(null, listOf(shown, shown.copy(params = TextWidgetParameters("hidden"), conditionSet = hidden)), fragment, "home", conditions)
                .first()
        }

        // The result stays true because one widget survives, and the adapter holds only that
        // widget.
        assertEquals(true, hasContent)
        assertEquals(listOf(shown), view.widgetAdapter.currentList)
    }
}
