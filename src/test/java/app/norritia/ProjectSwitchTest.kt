package app.norritia

import app.core.CoreConfigHolder
import app.core.CoreRecipe
import app.di.ContentModule
import app.di.modules.ConfigHolderFactory
import app.di.modules.RecipeLoaderBinding
import app.di3.CoreModuleAssembly
import app.di3.ModuleAssembly
import app.localization.Translator
import app.modules.ServiceModule
import app.recipe.Recipe
import app.rootview.RootViewConfigurationHolder
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.core.content.manager.State
import com.allevan.core.content.norritia.ProjectParams
import com.sun.net.httpserver.HttpServer
import container.Container
import content.async.ContentStore
import content.initial.ContentLoader
import injection.Injection
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver

@RunWith(RobolectricTestRunner::class)
class ProjectSwitchTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The core and root view recipes' bindings, as AppModule and RootViewModule make them. */
    private object CoreRecipeBindings : ModuleAssembly {
        override fun register(registrar: ComponentRegistrar) {
            registrar.bind(CoreConfigHolder::class, ComponentKind.SINGLETON, Unit, ConfigHolderFactory.INSTANCE)
            registrar.bind(CoreRecipe::class, ComponentKind.PROVIDER, "recipe", RecipeLoaderBinding())
            registrar.bind(RootViewConfigurationHolder::class, ComponentKind.SINGLETON, Unit) { RootViewConfigurationHolder() }
            registrar.bind(Recipe::class, ComponentKind.PROVIDER, "recipe") { Recipe(get()) }
        }

        override fun resolve(resolver: ComponentResolver) = Unit
    }

    private fun <T> waitFor(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { block() } }

    /** Starts as the app does: the shipped content of the project "sample" is applied. */
    @Before
    fun start() {
        app.filesDir.deleteRecursively()
        app.cacheDir.deleteRecursively()
        val registry = ModuleRegistry()
        registry.add(CoreModuleAssembly(app), ContentModule(), CoreRecipeBindings, ServiceModule())
        Injection.container = Container(LoggerProvider(), registry, app)
        registry.load(emptyList())
        val store = Injection.scope().get<ContentStore>()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { Injection.scope().get<ContentLoader>().load() }
        waitFor { while (store.currentContent()?.state !is State.Applied) delay(20) }
        scope.cancel()
    }

    /** The OTA host: each project's list and archives, packed from stubs/data/ota; an unknown project lists nothing. */
    private fun otaHost() = HttpServer.create(InetSocketAddress("127.0.0.1", 18080), 0).apply {
        createContext("/ota/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/ota/")
            val data = File("stubs/data/ota", path.substringBefore('/'))
            val body = when {
                path.endsWith("/contents") -> File(data, "contents.json").takeIf { it.exists() }?.readBytes() ?: "[]".toByteArray()
                else -> ByteArrayOutputStream().also { out ->
                    val folder = File(data, "archives/" + path.substringAfterLast('/').removeSuffix(".zip"))
                    ZipOutputStream(out).use { zip ->
                        folder.walk().filter { it.isFile }.forEach { zip.putNextEntry(ZipEntry(it.relativeTo(folder).path)); zip.write(it.readBytes()) }
                    }
                }.toByteArray()
            }
            exchange.sendResponseHeaders(200, body.size.toLong()); exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private fun switchTo(project: String) =
        Injection.scope().get<NorriTia>().switchProject(ProjectParams(project, "http://127.0.0.1:18080/ota/$project/contents"))

    /** The text the root shows: its own, or, for a tab bar, the first tab's (a widget collection's: its name). */
    private fun shownText(): String {
        val params = Injection.scope().get<RootViewConfigurationHolder>().configuration!!.feature.params as JsonObject
        val shown = params["items"]?.let { ((it as kotlinx.serialization.json.JsonArray)[0] as JsonObject)["feature"] as JsonObject }?.get("params") as JsonObject? ?: params
        return (shown["text"] ?: shown["name"])!!.jsonPrimitive.content
    }

    @Test
    fun switchingToAnotherProjectAppliesItsContent() {
        val server = otaHost()
        try {
            val applied = waitFor { switchTo("demo-2").first() }
            assertEquals("demo-2", applied.project)
            assertEquals("demo-2", Injection.scope().get<ContentStore>().currentContent()!!.project)
            assertEquals("Welcome to demo 2", shownText())
            assertEquals("Home", Injection.scope().get<Translator>().translate("tabbar.home"))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun theCurrentProjectGivesOneNull() {
        assertEquals(listOf(null), waitFor { switchTo("sample").toList() })
        assertEquals("start", shownText())
    }

    @Test
    fun aProjectWithoutContentCannotBeApplied() {
        val server = otaHost()
        try {
            val failure = waitFor { runCatching { switchTo("demo-3").first() }.exceptionOrNull() }
            assertEquals("No content to apply.", failure?.message)
            assertEquals("sample", Injection.scope().get<ContentStore>().currentContent()!!.project)
        } finally {
            server.stop(0)
        }
    }
}
