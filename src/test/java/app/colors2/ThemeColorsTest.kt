/*
 * Loads a theme configuration through the colour recipe, then resolves screen colours and
 * status-bar styles from it in light and night mode. Before each test, the setup writes
 * configuration.json and applies the recipe. The tests then check overrides, theme defaults,
 * fallbacks and malformed entries.
 */
package app.colors2

import android.content.Context
import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import kotlinx.serialization.json.Json
import resolution.ComponentResolver
import app.recipe2.ColorRecipe
import app.recipe2.RecipeModule
import app.recipe2.ThemeConfig
import app.recipe2.ThemeHolder
import app.utils.ColorResolver as ScreenColors
import com.allevan.lorroren.color.DefaultColors.StatusBar
import com.allevan.lorroren.color.DefaultColors.StatusBar.Style
import container.Container
import injection.Injection
import injection.ParametersHolder
import kotlinx.coroutines.runBlocking
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import registry.ModuleRegistry
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ThemeColorsTest {
    @get:Rule val dir = TemporaryFolder()

    /**
     * Colours are written as #RRGGBBAA and come out as ARGB ints, so #3F51B5FF is expected as
     * 0xFF3F51B5. tabBar.bad holds an array where a colour belongs, and sheet overrides only the
     * dark status-bar style.
     */
    private val theme = """{"theme": {
        "defaultColors": {"statusBar": {"lightStyle": "DARK_CONTENT", "darkStyle": "LIGHT_CONTENT"},
            "background": {"light": "#FFF3E0FF", "dark": "#1E1E1EFF"}, "navigationBar": {"light": "#FFFFFFFF"}},
        "overrides": {"navigationBar": {"light": "#3F51B5FF", "dark": "#1A237EFF"},
            "tabBar": {"background": {"light": "#FFE0B2FF"}, "bad": {"light": ["x"]}},
            "sheet": {"statusBar": {"darkStyle": "DARK_CONTENT"}}}}}"""

    @Before
    fun applyTheColourRecipe() {
        val registry = ModuleRegistry()
        registry.add(RecipeModule())
        // Binds Json and the application Context as singletons alongside the recipe module.
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
                registrar.bind(Context::class, ComponentKind.SINGLETON, Unit) { RuntimeEnvironment.getApplication() }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        // Loaded after the container is set, and the file is written before the recipe applies it,
        // so every test sees this theme.
        registry.load(emptyList<ModuleAssembly>())
        File(dir.root, "configuration.json").writeText(theme)
        val recipe = Injection.scope().get(ColorRecipe::class, "recipe", ParametersHolder()).value as ColorRecipe
        runBlocking { recipe.apply(dir.root) }
    }

    private fun color(vararg keys: String) =
        ScreenColors.resolve(Injection.scope(), keys.toList(), ThemeConfig.defaults().colors.navigationBar)

    @Test
    fun aScreenTakesTheOverrideOrTheThemeDefaults() {
        assertEquals(0xFF3F51B5.toInt(), color(*ThemeHolder.config.colorsFor("navigationBar").toTypedArray()))
        assertEquals(0xFFFFF3E0.toInt(), ThemeHolder.defaultColors.backgroundColor())
        // tabBar has no "missing" entry, so the navigation-bar fallback passed to color gives
        // white.
        assertEquals(0xFFFFFFFF.toInt(), color("tabBar", "missing"))
    }

    @Test
    @Config(qualifiers = "night")
    fun darkModeTakesTheDarkColourElseTheLight() {
        assertEquals(0xFF1A237E.toInt(), color("navigationBar"))
        // tabBar.background has only a light colour, so night mode uses that one too.
        assertEquals(0xFFFFE0B2.toInt(), color("tabBar", "background"))
        assertEquals(0xFF1E1E1E.toInt(), ThemeHolder.defaultColors.backgroundColor())
    }

    @Test
    fun aMalformedOverrideIsNoColour() {
        val resolver = Injection.scope().get<ColorResolver>()
        // The array under tabBar.bad yields null, just as a path that does not exist does.
        assertNull(resolver.findColor(arrayListOf("tabBar", "bad")))
        assertNull(resolver.findColor(arrayListOf("nothing", "here")))
    }

    @Test
    fun theStatusBarStyleTakesEachModeFromTheOverrideElseTheDefault() {
        val defaults = ThemeConfig.defaults().statusBar
        // The sheet override sets only darkStyle, so the light style comes from the defaults. A
        // path with no override returns the defaults unchanged.
        assertEquals(StatusBar(Style.DARK_CONTENT, Style.DARK_CONTENT), ScreenColors.resolveStatusBar(Injection.scope(), listOf("sheet", "statusBar"), defaults))
        assertEquals(defaults, ScreenColors.resolveStatusBar(Injection.scope(), listOf("tabBar", "none"), defaults))
    }
}
