package feature

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.commands.CommandModule
import app.di3.ModuleAssembly
import android.content.Intent
import app.install.LocalStorageBackend
import app.install.StorageKey
import app.install.UrlSubstituter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.imageservice.ImageService
import com.allevan.core.asset.recipe.Asset
import com.allevan.lorroren.topbar.TopBarButton
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import app.localization.Translator
import app.rootview.RootViewState
import binding.ComponentKind
import binding.ComponentRegistrar
import buildconfig.BuildConfigProvider
import com.allevan.lorroren.links.LinksModule
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.navigation.route.Route
import container.Container
import dialogs.DialogBuilder
import fragments.ConfigStore
import injection.Injection
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import logging.LogLevel
import logging.LogPrinter
import logging.Logger2
import logging.LoggerProvider
import navigation.feature.FeatureInitializer
import navigation.feature.FeatureResolverException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import registry.ModuleRegistry
import resolution.ComponentResolver
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    /** The test feature "Test.Text": a screen showing its "text" parameter. */
    class TextFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply { text = requireArguments().getString("text") }
    }

    private val textKey = FeatureKey("Test.Text")
    private val storage = object : LocalStorageBackend {
        val values = HashMap<StorageKey, String>()
        override fun contains(storageKey: StorageKey) = values.containsKey(storageKey)
        override fun get(storageKey: StorageKey) = values[storageKey]
        override fun put(storageKey: StorageKey, str: String) {
            values[storageKey] = str
        }
    }
    private val errors = CopyOnWriteArrayList<Throwable?>()
    private lateinit var activity: FragmentActivity
    private lateinit var root: NavigationFragment

    private fun screen(text: String) = TextFragment().apply { arguments = Bundle().apply { putString("text", text) } }

    private fun info(text: String, key: FeatureKey = textKey) = FeatureInfo(key, JsonObject(mapOf("text" to JsonPrimitive(text))))

    @Before
    fun appWithRootScreen() {
        val loggers = LoggerProvider()
        loggers.printers += object : LogPrinter {
            override fun print(level: LogLevel, tag: String?, message: String, throwable: Throwable?) {
                if (level == LogLevel.ERROR) errors += throwable
            }
        }
        val text = object : FeatureInitializer {
            override fun createFragment(element: JsonElement?) = screen(element!!.jsonObject["text"]!!.jsonPrimitive.content)
            override fun getFeatureKey() = textKey
            override fun getRedirectionHash(element: JsonElement?) = RedirectionHash(textKey)
        }
        val registry = ModuleRegistry()
        registry.add(FeatureModule(), LinksModule(), CommandModule(), object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(FeatureInitializer::class, ComponentKind.PROVIDER, textKey) { text }
                registrar.bind(Context::class, ComponentKind.SINGLETON, Unit) { RuntimeEnvironment.getApplication() }
                registrar.bind(ImageService::class, ComponentKind.SINGLETON, Unit) {
                    object : ImageService {
                        override fun getImageFlow(imageUrl: String?, acceptDifferentSizes: Boolean, format: Asset.Format.FormatType?) =
                            MutableStateFlow(ColorDrawable(Color.RED))
                        override fun isCached(imageUrl: String?) = true
                        override fun getDrawableImage(imageUrl: String?, acceptDifferentSizes: Boolean, format: Asset.Format.FormatType?) = null
                    }
                }
                registrar.bind(StateFlow::class, ComponentKind.PROVIDER, Unit) { RootViewState.backPressFlow }
                registrar.bind(Logger2::class, ComponentKind.SINGLETON, Unit) { logger }
                registrar.bind(UrlSubstituter::class, ComponentKind.SINGLETON, Unit) { UrlSubstituter("sample", storage) }
                registrar.bind(Translator::class, ComponentKind.SINGLETON, Unit) {
                    object : Translator {
                        override fun translate(str: String) = str
                        override fun translateOrKey(str: String) = str
                    }
                }
                registrar.bind(BuildConfigProvider::class, ComponentKind.SINGLETON, Unit) {
                    object : BuildConfigProvider {
                        override val sdkInt = 35
                        override val manufacturer = "robolectric"
                        override val model = "robolectric"
                        override val osVersion = "15"
                    }
                }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(loggers, registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())

        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        root = NavigationFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, root).setPrimaryNavigationFragment(root).commitNow()
        RootViewState.backPressRequests.value = root
        root.showLayout(screen("Root screen"))
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The text of the screen on top: the last fragment of the innermost navigation. */
    private fun top(): TextFragment {
        var manager = root.childFragmentManager
        while (true) {
            val last = manager.fragments.last()
            if (last is TextFragment) return last
            manager = last.childFragmentManager
        }
    }

    private fun shown() = (top().view as TextView).text.toString()

    private fun navigate(route: Route) {
        Injection.scope().get<DialogBuilder>().navigate(route, top())
        idle()
    }

    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    @Test
    fun aPushedFeatureSlidesInAndBackShowsTheRootAgain() {
        assertEquals("Root screen", shown())
        assertFalse(ConfigStore.canNavigateBack(top()))
        assertFalse(ConfigStore.canClose(top()))

        navigate(Route.Push(info("Second screen")))
        assertEquals("Second screen", shown())
        assertTrue(ConfigStore.canNavigateBack(top()))
        assertFalse(ConfigStore.canClose(top()))

        back()
        assertEquals("Root screen", shown())
    }

    @Test
    fun aPresentedFeatureEndsWithBackOrClose() {
        navigate(Route.Present(info("Sheet")))
        assertEquals("Sheet", shown())
        assertTrue(top().parentFragment is PresentedFragment)
        assertFalse(ConfigStore.canNavigateBack(top()))
        assertTrue(ConfigStore.canClose(top()))

        back()
        assertEquals("Root screen", shown())

        navigate(Route.Present(info("Sheet")))
        ConfigStore.close(top())
        idle()
        assertEquals("Root screen", shown())
    }

    @Test
    fun aTopBarButtonOpensItsRouteAndOneWithoutTapDoesNothing() {
        val screen = top()
        val toolbar = KibaToolbar(activity)
        val open = TopBarButton.OnTap(Route.Push(info("From the top bar")), TopBarButton.OnTap.Analytics("open"))
        runBlocking {
            toolbar.setRightImageButton(TopBarButton.ImageButton("plain"), 1, screen)
            toolbar.setRightImageButton(TopBarButton.ImageButton("open", "Open", open), 0, screen)
        }
        val buttons = toolbar.binding.rightButtons
        assertEquals(listOf("Open", null), (0 until buttons.childCount).map { buttons.getChildAt(it).contentDescription })

        // a tap counts once the clock has passed the debounce interval
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        buttons.getChildAt(1).performClick()
        idle()
        assertEquals("Root screen", shown())

        buttons.getChildAt(0).performClick()
        idle()
        assertEquals("From the top bar", shown())
    }

    @Test
    fun anExternalRouteGoesToTheSystem() {
        navigate(Route.External("https://example.org/a"))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.org/a", intent.dataString)
        assertEquals("Root screen", shown())
    }

    @Test
    fun anUnknownFeatureIsRefusedAndTheScreenStays() {
        navigate(Route.Push(info("Nowhere", FeatureKey("Test.Nowhere"))))
        assertEquals("Root screen", shown())
        assertTrue(errors.any { it is FeatureResolverException })
    }
}
