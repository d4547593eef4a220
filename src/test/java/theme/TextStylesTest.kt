/*
 * Writes a theme configuration into a temporary folder, runs TextStyleRecipe on it and checks the
 * font and size that FontMap.current gives per theme and preset. bindJson installs a fresh
 * container with RecipeModule and a Json binding before each test. load combines a full Base
 * preset tree with an override. The last test instead finds the content pipeline's text style
 * recipe through the container and runs it on the sample content.
 */
package theme

import android.util.TypedValue
import android.widget.TextView
import app.content.recipe.ContentRecipe
import app.di3.ModuleAssembly
import app.recipe2.RecipeModule
import app.utils.CallResult
import injection.ParametersHolder
import app.utils.TextStyler
import binding.ComponentKind
import binding.ComponentRegistrar
import container.Container
import injection.Injection
import kotlinx.serialization.json.Json
import logging.LoggerProvider
import org.junit.Before
import registry.ModuleRegistry
import resolution.ComponentResolver
import com.allevan.lorroren.textstyle.subsystem.TextStyleRecipe
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TextStylesTest {
    /**
     * A new folder per test, so each configuration.json is written fresh.
     */
    @get:Rule val dir = TemporaryFolder()

    @Before
    fun bindJson() {
        val registry = ModuleRegistry()
        registry.add(RecipeModule(), object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
    }

    /**
     * Every preset gets the same one-font entry and no size, so the 20 and 22 that the assertions
     * expect for title s and m come from the presets, not from this JSON.
     */
    private fun set(font: String): String {
        val s = """{"fonts": [{"name": "$font"}]}"""
        return """{"largeTitle": $s, "title": {"xl": $s, "l": $s, "m": $s, "s": $s, "xs": $s},
            "headline": {"l": $s, "m": $s, "s": $s}, "body": {"xl": $s, "l": $s, "m": $s, "s": $s, "xs": $s},
            "caption": {"l": $s, "s": $s}, "footnote": {"m": $s, "s": $s}}"""
    }

    private fun load(override: String) {
        File(dir.root, "configuration.json").writeText(
            """{"themes": {"normal": {"default": ${set("Base")}, "override": $override}}}"""
        )
        // apply reads configuration.json from the folder and sets FontMap.current, which the tests
        // read afterwards.
        runBlocking { TextStyleRecipe().apply(dir.root) }
    }

    @Test
    fun aTopBarTitleTakesTheThemesPresetSize() {
        load("{}")
        val title = TextView(RuntimeEnvironment.getApplication())
        TextStyler.apply(title, TextConfig().fonts!!.get("normal", Typography.Preset.titleS))
        // The size is compared in pixels: 20 sp converted with the display metrics, the same unit
        // TextView.textSize reports.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, title.resources.displayMetrics), title.textSize)
    }

    @Test
    fun theOverrideReplacesItsPresetOnly() {
        load("""{"title": {"s": {"fonts": [{"name": "SampleSans"}]}}}""")
        val fonts = FontMap.current!!
        assertEquals(TextStyle(listOf("SampleSans"), 20f), fonts.get("normal", Typography.Preset.titleS))
        assertEquals(TextStyle(listOf("Base"), 22f), fonts.get("normal", Typography.Preset.titleM))
        // Only the normal theme is configured, so dark gives null.
        assertNull(fonts.get("dark", Typography.Preset.titleS))
    }

    @Test
    fun aMalformedOverrideKeepsTheDefault() {
        load("""{"title": {"s": {"fonts": "SampleSans"}}}""")
        // fonts given as a string instead of a list is not taken, so title s keeps Base at 20.
        assertEquals(TextStyle(listOf("Base"), 20f), FontMap.current!!.get("normal", Typography.Preset.titleS))
    }

    @Test
    fun theAppsRecipesApplyTheSampleContentsTextStyles() {
        // The content pipeline's recipes: every binding under "recipe".
        val resolver = Injection.scope()
        // Resolves every binding under "recipe", drops failed resolves through
        // CallResult.getOrNull, and single fails unless exactly one ContentRecipe has the folder
        // textStyles.
        val recipe = resolver.findAll { it.qualifier == "recipe" }
            .map { CallResult.getOrNull(resolver.get(it.type, it.qualifier, ParametersHolder())) }
            .filterIsInstance<ContentRecipe>().single { it.folderName() == "textStyles" }
        // process reads the sample content's textStyles folder and writes into the temporary
        // folder, and apply then loads from that folder.
        runBlocking { recipe.process(File("src/main/content/base/textStyles"), dir.root); recipe.apply(dir.root) }
        assertEquals(TextStyle(listOf("SampleSerif"), 20f), FontMap.current!!.get("normal", Typography.Preset.titleS))
    }
}
