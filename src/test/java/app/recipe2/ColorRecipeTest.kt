/*
 * Robolectric tests for the colour recipe and ColorSerializer. The @Before method installs a
 * container with RecipeModule, plus a module binding Json through BindSingletonAppSettings and the
 * application as Context. The first test writes a theme configuration to a temporary input folder,
 * has the recipe process it into an output folder and apply that folder, then asks ColorResolver
 * for light, dark and fallback colours. The second test round-trips ThemeColor values through the
 * serializer's JSON form.
 */
package app.recipe2

import android.content.Context
import android.graphics.Color
import app.colors2.ColorResolver
import app.di3.BindSingletonAppSettings
import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import container.Container
import injection.Injection
import injection.ParametersHolder
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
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
import registry.ModuleRegistry
import resolution.ComponentResolver
import java.io.File
import com.allevan.lorroren.color.Color as ThemeColor

@RunWith(RobolectricTestRunner::class)
class ColorRecipeTest {
    @get:Rule val dir = TemporaryFolder()

    @Before
    fun container() {
        val registry = ModuleRegistry()
        registry.add(RecipeModule(), object : ModuleAssembly {
            // Needed for the cast of the shared binding to the resolver lambda type that bind
            // expects.
            @Suppress("UNCHECKED_CAST")
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit,
                    BindSingletonAppSettings.INSTANCE as ComponentResolver.(ParametersHolder) -> Any?)
                registrar.bind(Context::class, ComponentKind.SINGLETON, Unit) { RuntimeEnvironment.getApplication() }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
    }

    @Test
    fun theContentsColourThemeReachesTheResolver() {
        val scope = Injection.scope()
        // The recipe is bound under the "recipe" qualifier.
        val recipe = scope.get(ColorRecipe::class, "recipe", ParametersHolder()).value as ColorRecipe
        val input = File(dir.root, "in/colors").apply { mkdirs() }
        // The configuration writes colours as RRGGBBAA, with alpha last.
        File(input, "configuration.json").writeText(
            """{"theme": {"defaultColors": {"statusBar": {"lightStyle": "DARK_CONTENT", "darkStyle": "LIGHT_CONTENT"}},
               "overrides": {"tabBar": {"background": {"light": "#112233FF", "dark": "#445566FF"}, "title": {"light": "#778899FF"}}}}}"""
        )
        val output = File(dir.root, "out/colors")
        // apply reads the folder that process has just written, so the two calls must run in this
        // order.
        runBlocking {
            recipe.process(input, output)
            recipe.apply(output)
        }
        val colors = scope.get(ColorResolver::class, Unit, ParametersHolder()).value as ColorResolver
        // "#112233FF" in the file equals Android's "#FF112233", where alpha comes first.
        assertEquals(Color.parseColor("#FF112233"), colors.findColor(arrayListOf("tabBar", "background")))
        assertNull(colors.findColor(arrayListOf("tabBar", "missing")))

        // Adds the night qualifier, so the resolver now reads dark values.
        RuntimeEnvironment.setQualifiers("+night")
        assertEquals(Color.parseColor("#FF445566"), colors.findColor(arrayListOf("tabBar", "background")))
        // No dark value: dark mode takes the light one.
        assertEquals(Color.parseColor("#FF778899"), colors.findColor(arrayListOf("tabBar", "title")))
    }

    @Test
    fun colourJsonRoundTrip() {
        val json = Json
        val color = ThemeColor(Color.parseColor("#80FF0000"), Color.parseColor("#FF00FF00"))
        val text = json.encodeToString(ColorSerializer.INSTANCE, color)
        // Android's alpha-first 0x80FF0000 comes out alpha-last as "#FF000080", and the dark
        // 0xFF00FF00 as "#00FF00FF".
        assertEquals("""{"light":"#FF000080","dark":"#00FF00FF"}""", text)
        assertEquals(color, json.decodeFromString(ColorSerializer.INSTANCE, text))
        val lightOnly = ThemeColor(Color.BLUE, null)
        // A null dark value is left out of the JSON and decodes back as null.
        assertEquals("""{"light":"#0000FFFF"}""", json.encodeToString(ColorSerializer.INSTANCE, lightOnly))
        assertEquals(lightOnly, json.decodeFromString(ColorSerializer.INSTANCE, """{"light":"#0000FFFF"}"""))
    }
}
