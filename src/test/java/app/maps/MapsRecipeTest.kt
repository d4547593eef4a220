package app.maps

import app.di3.ModuleAssembly
import app.localization.Translator
import binding.ComponentKind
import binding.ComponentRegistrar
import container.Container
import injection.Injection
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
import java.util.function.Predicate

@RunWith(RobolectricTestRunner::class)
class MapsRecipeTest {
    @get:Rule val dir = TemporaryFolder()

    private val names = mapOf("loc.info" to "Info Desk", "loc.food" to "food Court", "loc.main" to "Main Stage")
    private val translator = object : Translator {
        override fun translate(str: String): String? = names[str]
        override fun translateOrKey(str: String): String = translate(str) ?: str
    }
    private val maps = """{"locations": {
      "info": {"name": "loc.info", "order": 2, "tags": ["service"]},
      "food": {"name": "loc.food", "subtitle": "loc.food.sub", "order": 2, "tags": ["food"]},
      "main": {"name": "loc.main", "order": 1, "tags": ["stage"]}
    }}"""

    @Before
    fun bindTheAppJson() {
        val registry = ModuleRegistry()
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json { ignoreUnknownKeys = true } }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
    }

    private fun applyRecipe(repository: MapsRepository) {
        val recipe = MapsRecipe(repository)
        val input = File(dir.root, "in/maps").apply { mkdirs() }
        File(input, "configuration.json").writeText(maps)
        val output = File(dir.root, "out/maps")
        runBlocking {
            recipe.process(input, output)
            recipe.apply(output)
        }
    }

    @Test
    fun theRecipeLoadsLocationsSortedByOrderThenLocalizedName() {
        val repository = MapsRepository(translator)
        applyRecipe(repository)
        assertEquals(listOf("main", "food", "info"), repository.filterLocations(null, true).keys.toList())
        assertEquals("loc.food.sub", repository.getLocation("food")!!.subtitle)
    }

    @Test
    fun aFilterKeepsOnlyLocationsWhoseTagsPass() {
        val repository = MapsRepository(translator)
        applyRecipe(repository)
        val stagesOrFood = Predicate<List<String>> { "stage" in it || "food" in it }
        assertEquals(listOf("main", "food"), repository.filterLocations(stagesOrFood, true).keys.toList())
    }

    @Test
    fun resetEmptiesTheRepository() {
        val repository = MapsRepository(translator)
        applyRecipe(repository)
        MapsRecipe(repository).reset()
        assertEquals(emptyMap<String, Any>(), repository.filterLocations(null, true))
        assertNull(repository.getLocation("main"))
    }
}
