/*
 * Checks AppConfig's lookups of routes and feature links. Before each test, a container is built
 * from LinksModule and Json, and a links configuration is written into a temporary input folder.
 * The LinksRecipe then processes that input into an output folder and applies the output, so the
 * AppConfig resolved in each test reads these links. Process must run before apply, because apply
 * reads the folder that process writes.
 */
package config

import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.lorroren.links.LinksModule
import com.allevan.lorroren.links.LinksRecipe
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.route.Route
import container.Container
import injection.Injection
import injection.ParametersHolder
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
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

@RunWith(RobolectricTestRunner::class)
class AppConfigTest {
    /**
     * A new temporary folder for every test, so input and output never carry over.
     */
    @get:Rule val dir = TemporaryFolder()

    /**
     * Two route links (one push route with a feature and a "text" param, one external URL) and one
     * feature link.
     */
    private val links = """{
      "routeLinks": {
        "sample/second": {"mode": "push", "feature": {"key": {"name": "LorroRen.Sample", "version": 1}, "params": {"text": "Second screen"}}},
        "web": {"mode": "external", "url": "https://example.org"}
      },
      "featureLinks": {"reminders/enable": {"key": {"name": "Event.ScheduleReminders", "version": 1}}}
    }"""

    @Before
    fun applyTheLinksRecipe() {
        val registry = ModuleRegistry()
        registry.add(LinksModule(), object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        // The recipe is resolved by class with the "recipe" qualifier and empty parameters, then
        // cast from the returned value.
        val recipe = Injection.scope().get(LinksRecipe::class, "recipe", ParametersHolder()).value as LinksRecipe
        val input = File(dir.root, "in/links").apply { mkdirs() }
        File(input, "configuration.json").writeText(links)
        val output = File(dir.root, "out/links")
        runBlocking {
            recipe.process(input, output)
            recipe.apply(output)
        }
    }

    @Test
    fun aDeepLinkFindsTheRouteOfItsPath() {
        val config = Injection.scope().get<AppConfig>()
        // The path after the kiba scheme, "sample/second", selects the push route.
        val route = config.findRoute("kiba://sample/second", null) as Route.Push
        assertEquals(FeatureKey("LorroRen.Sample"), route.feature.key)
        // A trailing slash resolves to the same route. An unknown path gives null.
        assertEquals(route, config.routeFor("sample/second/", null))
        assertEquals(Route.External("https://example.org"), config.resolve("web", null))
        assertNull(config.findRoute("kiba://nowhere", null))
    }

    @Test
    fun paramsAreAddedToTheFeatureParameters() {
        val config = Injection.scope().get<AppConfig>()
        // Added params are typed: "42" becomes the number 42, "\"42\"" becomes the string "42",
        // and "a b" stays a string. The configured "text" is kept alongside them.
        val route = config.routeFor("sample/second", mapOf("scheduleItemId" to "42", "performerId" to "\"42\"", "name" to "a b")) as Route.Push
        assertEquals(
            JsonObject(mapOf("text" to JsonPrimitive("Second screen"), "scheduleItemId" to JsonPrimitive(42), "performerId" to JsonPrimitive("42"), "name" to JsonPrimitive("a b"))),
            route.feature.params,
        )
        assertEquals(FeatureKey("Event.ScheduleReminders"), config.featureInfo("reminders/enable", null)!!.key)
        // A route-link path is not a feature link, so featureInfo returns null.
        assertNull(config.featureInfo("sample/second", null))
    }
}
