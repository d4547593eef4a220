package app.maps.locationdetail

import androidx.lifecycle.ViewModel
import app.di3.ModuleAssembly
import app.localization.Translator
import app.locationdetail.LocationDetailFragment
import app.maps.MapsRepository
import android.content.Context
import android.graphics.Color
import android.view.View
import app.colors2.ColorResolver
import app.recipe2.RecipeModule
import com.allevan.core.conditions.ConditionSet
import com.allevan.lorroren.color.ColorsConfiguration
import conditions.ConditionSetSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import app.widget.TextWidgetFactory
import buildconfig.BuildConfigProvider
import metrics.MetricsImpl
import app.widget.WidgetFactory
import app.widgets.WidgetRegistry
import app.widgets.WidgetRegistry2
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.maps.recipe.MapsConfiguration
import container.Container
import injection.Injection
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import logging.LoggerProvider
import navigation.feature.FeatureInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver

@RunWith(RobolectricTestRunner::class)
class LocationDetailTest {
    private val translator = object : Translator {
        override fun translate(str: String): String? = mapOf("loc.main" to "Main Stage")[str]
        override fun translateOrKey(str: String): String = translate(str) ?: str
    }
    private val maps = """{"locations": {"main": {"name": "loc.main", "subtitle": "Hall A", "order": 1, "widgets": {"widgets": [
      {"key": {"name": "LorroRen.Widget.Text", "version": 1}, "params": {"text": "Doors open at 10:00"}},
      {"key": {"name": "Nobody.Serves.This", "version": 1}, "params": {}}
    ]}}}}"""

    @Before
    fun container() {
        val repository = MapsRepository(translator)
        repository.setConfiguration(Json.decodeFromString(MapsConfiguration.serializer(), maps))
        val registry = ModuleRegistry()
        registry.add(RecipeModule(), MapsFeatureModule(), object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Context::class, ComponentKind.PROVIDER, Unit) { RuntimeEnvironment.getApplication() }
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
                registrar.bind(BuildConfigProvider::class, ComponentKind.SINGLETON, Unit) { MetricsImpl() }
                registrar.bind(ConditionSetSource::class, ComponentKind.SINGLETON, Unit) { everyConditionHolds }
                registrar.bind(Translator::class, ComponentKind.SINGLETON, Unit) { translator }
                registrar.bind(MapsRepository::class, ComponentKind.SINGLETON, Unit) { repository }
                registrar.bind(WidgetRegistry2::class, ComponentKind.SINGLETON, Unit) { WidgetRegistry() }
                registrar.bind(WidgetFactory::class, ComponentKind.PROVIDER, TextWidgetFactory.TEXT_KEY) { TextWidgetFactory() }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        Injection.scope().get<ColorResolver>().applyConfiguration(
            Json.decodeFromString(ColorsConfiguration.serializer(), """{"theme": {"defaultColors": {"statusBar":
                {"lightStyle": "DARK_CONTENT", "darkStyle": "LIGHT_CONTENT"}, "text": {"light": "#202020FF"}}, "overrides": {}}}"""),
        )
    }

    private val everyConditionHolds = object : ConditionSetSource {
        private val state = MutableStateFlow<Any?>(null)
        override fun observe(conditionSet: ConditionSet) = flowOf(true)
        override fun isSatisfied(conditionSet: ConditionSet) = true
        override fun getState() = state
    }

    @Test
    fun theDetailFeatureOpensTheLocationWithItsWidgets() {
        val params = buildJsonObject { put("locationId", "main"); putJsonObject("analytics") { put("screenName", "main_stage") } }
        val feature = Injection.scope().get<FeatureInitializer>(LocationDetailFeature.FEATURE_KEY)
        val fragment = feature.createFragment(params) as LocationDetailFragment
        assertEquals("main", fragment.layoutData().locationId)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Main Stage", fragment.binding.name.text.toString())
        // Light mode's DARK_CONTENT: dark icons (the light-status-bar flag) on a white bar.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        assertEquals(Color.WHITE, activity.window.statusBarColor)
        // The widgets arrive from a background flow: give them up to five seconds.
        var tries = 0
        while (fragment.binding.wcvLocationDetail.adapter?.itemCount != 1 && tries++ < 50) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(1, fragment.binding.wcvLocationDetail.adapter?.itemCount)

        val viewModel = Injection.scope().get<ViewModel>(LocationDetailViewModel::class.java) as LocationDetailViewModel
        val location = viewModel.location("main")!!
        assertEquals("Main Stage" to "Hall A", viewModel.texts(location))
        // The widget no factory serves is left out; the text widget stays.
        assertEquals(listOf(TextWidgetFactory.TEXT_KEY), viewModel.widgets(location.widgets!!.widgets).map { it.key })
    }

    @Test
    fun anUnknownLocationHasNoDetail() {
        val viewModel = Injection.scope().get<ViewModel>(LocationDetailViewModel::class.java) as LocationDetailViewModel
        assertNull(viewModel.location("nowhere"))
    }
}
