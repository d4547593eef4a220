package content.initial

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.core.CoreConfigHolder
import app.core.CoreRecipe
import app.di.ContentModule
import app.di.modules.ConfigHolderFactory
import app.di.modules.RecipeLoaderBinding
import app.assets2.AssetsModule
import app.di3.CoreModuleAssembly
import app.recipe.Recipe
import app.rootview.RootViewConfigurationHolder
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.core.content.manager.State
import container.Container
import content.async.AsyncContentManager
import content.async.ContentStore
import content.async.ProjectTagProvider
import kotlinx.coroutines.flow.first
import injection.Injection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import registry.ModuleRegistry
import resolution.ComponentResolver

@RunWith(RobolectricTestRunner::class)
class ContentLoaderTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The core and root view recipes' bindings, as AppModule and RootViewModule make them. */
    private object CoreRecipeBindings : ModuleAssembly {
        // Binds the core config holder as a singleton from its factory and the core recipe as a
        // "recipe" provider. It also binds a new root view holder as a singleton and a Recipe
        // provider built from the injected dependency.
        override fun register(registrar: ComponentRegistrar) {
            registrar.bind(CoreConfigHolder::class, ComponentKind.SINGLETON, Unit, ConfigHolderFactory.INSTANCE)
            registrar.bind(CoreRecipe::class, ComponentKind.PROVIDER, "recipe", RecipeLoaderBinding())
            registrar.bind(RootViewConfigurationHolder::class, ComponentKind.SINGLETON, Unit) { RootViewConfigurationHolder() }
            registrar.bind(Recipe::class, ComponentKind.PROVIDER, "recipe") { Recipe(get()) }
        }

        override fun resolve(resolver: ComponentResolver) = Unit
    }

    @org.junit.Before
    fun freshStorage() {
        // Each test starts with no stored content or downloads.
        app.filesDir.deleteRecursively()
        app.cacheDir.deleteRecursively()
    }

    /** Starts the container as the app does and runs the loader until the core configuration is applied. */
    private fun start(beforeLoad: () -> Unit = {}): CoreConfigHolder {
        // A new container replaces Injection.container on every call, as at a fresh app start.
        val registry = ModuleRegistry()
        registry.add(CoreModuleAssembly(app), ContentModule(), CoreRecipeBindings, AssetsModule())
        Injection.container = Container(LoggerProvider(), registry, app)
        registry.load(emptyList())
        // Runs after the container loads but before the loader is launched, so a test can
        // subscribe before content arrives.
        beforeLoad()
        val store = Injection.scope().get<ContentStore>()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { Injection.scope().get<ContentLoader>().load() }
        // Polls every 20 ms. If nothing is applied within 20 s, withTimeout throws and the test
        // fails.
        runBlocking { withTimeout(20_000) { while (store.currentContent()?.state !is State.Applied) delay(20) } }
        // Cancels the loader's coroutine once the content is applied.
        scope.cancel()
        return Injection.scope().get<CoreConfigHolder>()
    }

    @Test
    fun appliesTheShippedArchiveNamedInTheRunConfiguration() {
        val configuration = start().store.get()!!
        // This is the host and port the test servers below bind.
        assertEquals("http://127.0.0.1:18080/ota/sample/contents", configuration.ota!!.url)
        val content = Injection.scope().get<ContentStore>().currentContent()!!
        assertEquals("sample" to 1, content.project to content.version)
        assertTrue(content.state is State.Applied)
        assertEquals("Welcome to the sample", shownText())
    }

    /** The app's remote-state entries wait for the tags, then go to the current project: it is set by then. */
    @Test
    fun theTagsComeOnceTheAppliedContentsProjectIsCurrent() {
        // Starts as "none" rather than null, so a collector that never ran is not mistaken for
        // another result.
        var project: String? = "none"
        start {
            // Unconfined runs the coroutine at once, up to its first suspension, so the tags
            // subscription exists before load starts.
            CoroutineScope(Dispatchers.Unconfined).launch {
                Injection.scope().get<AsyncContentManager>().tags().first { !it.isNullOrEmpty() }
                project = Injection.scope().get<ProjectTagProvider>().current()
            }
        }
        assertEquals("sample", project)
    }

    /** The text the root view shows first: the first widget of the tab bar's first tab (Home), a collection of the applied archive. */
    private fun shownText(): String {
        val params = Injection.scope().get<RootViewConfigurationHolder>().configuration!!.feature.params!!.jsonObject
        // Walks from the first item of the root feature's params to the collection name its
        // feature params give.
        val name = params["items"]!!.jsonArray[0].jsonObject["feature"]!!.jsonObject["params"]!!.jsonObject["name"]!!.jsonPrimitive.content
        val content = Injection.scope().get<ContentStore>().currentContent()!!
        // The applied archive is unpacked under content/<project>-<version>, for example
        // content/sample-1.
        val collections = File(app.filesDir, "content/${content.project}-${content.version}/archive/widgetCollection/configuration.json")
        // Looks up the named instance in the widget collections and takes its first widget.
        val widget = kotlinx.serialization.json.Json.parseToJsonElement(collections.readText()).jsonObject["instances"]!!.jsonObject[name]!!.jsonObject["widgets"]!!.jsonArray[0]
        return widget.jsonObject["params"]!!.jsonObject["text"]!!.jsonPrimitive.content
    }

    @Test
    fun aLaterStartReappliesTheStoredContent() {
        start()
        // A new container, as at the next start: the stored content is applied again, not opened again.
        val configuration = start().store.get()!!
        // Read from the configuration of this second start.
        assertEquals("Europe/Paris", configuration.timeZone)
        val stored = Injection.scope().get<ContentStore>().getContent("sample").single()
        assertEquals(2, stored.stateHistory.states.count { it is State.Applied })
        assertEquals(1, stored.stateHistory.states.count { it is State.Opening })
    }

    @Test
    fun theContentsAssetsAreKeptInTheProjectFolder() {
        // The outside host the sample content names for its assets.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 18080), 0).apply {
            // Serves a fixed 6-byte body, "banner".
            createContext("/assets/sample/banner") { it.sendResponseHeaders(200, 6); it.responseBody.use { out -> out.write("banner".toByteArray()) } }
            start()
        }
        try {
            val folder = File(File(app.filesDir, "projects/sample"), "assets").apply { mkdirs() }
            // A file the configuration no longer lists. The final check expects it to be removed.
            File(folder, "old").writeText("no longer listed")
            start()
            val banner = File(folder, "banner")
            // The download runs in the background, so this polls for up to 10 s until the file
            // appears.
            runBlocking { withTimeout(10_000) { while (!banner.exists()) delay(20) } }
            assertEquals("banner", banner.readText())
            // logo ships in the app's assets, old is no longer listed
            assertEquals(setOf("banner"), folder.list()!!.filter { !it.startsWith(".") }.toSet())
        } finally {
            server.stop(0)
        }
    }

    /** The OTA host of the sample content: its list and its archives, packed from stubs/data/ota. */
    private fun otaHost(versionJson: String? = null) = HttpServer.create(InetSocketAddress("127.0.0.1", 18080), 0).apply {
        // Resolved against the working directory of the test run.
        val data = File("stubs/data/ota/sample")
        createContext("/ota/sample/contents") { exchange ->
            val body = File(data, "contents.json").readBytes()
            exchange.sendResponseHeaders(200, body.size.toLong()); exchange.responseBody.use { it.write(body) }
        }
        // Zips archives/2 again on every request, with entries named relative to that folder.
        createContext("/ota/sample/archives/2.zip") { exchange ->
            val folder = File(data, "archives/2")
            val bytes = java.io.ByteArrayOutputStream().also { out ->
                java.util.zip.ZipOutputStream(out).use { zip ->
                    folder.walk().filter { it.isFile }.forEach { file ->
                        zip.putNextEntry(java.util.zip.ZipEntry(file.relativeTo(folder).path))
                        // When versionJson is given, it replaces the version.json entry, so the
                        // archive can declare another schema.
                        zip.write(if (file.name == "version.json" && versionJson != null) versionJson.toByteArray() else file.readBytes())
                    }
                }
            }.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong()); exchange.responseBody.use { it.write(bytes) }
        }
        // apply returns the server, so callers get the started HttpServer and stop it in finally.
        start()
    }

    /**
     * Polls every 20 ms for up to 20 s, like start.
     */
    private fun waitFor(condition: () -> Boolean) = runBlocking { withTimeout(20_000) { while (!condition()) delay(20) } }

    @Test
    fun theNewestOtaReleaseIsTakenIn() {
        val server = otaHost()
        try {
            val registry = ModuleRegistry()
            // AssetsModule is left out here, so only content is loaded.
            registry.add(CoreModuleAssembly(app), ContentModule(), CoreRecipeBindings)
            Injection.container = Container(LoggerProvider(), registry, app)
            registry.load(emptyList())
            val store = Injection.scope().get<ContentStore>()
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch { Injection.scope().get<ContentLoader>().load() }
            // Version 1 is applied first from the shipped archive. This waits for the OTA version
            // 2.
            waitFor { store.currentContent()?.let { it.version == 2 && it.state is State.Applied } == true }
            scope.cancel()
            assertEquals("Programme updated", shownText())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun anArchiveOfAnotherSchemaIsRefused() {
        // The served archive declares schema 7 in its version.json.
        val server = otaHost("""{"version":2,"schema":7}""")
        val logged = mutableListOf<Throwable>()
        try {
            val registry = ModuleRegistry()
            registry.add(CoreModuleAssembly(app), ContentModule(), CoreRecipeBindings)
            val logs = LoggerProvider().apply {
                printers.add(object : logging.LogPrinter {
                    override fun print(level: logging.LogLevel, tag: String?, message: String, throwable: Throwable?) {
                        // Printers are called from IO threads while waitFor reads the list, so
                        // both sides lock it.
                        throwable?.let { synchronized(logged) { logged += it } }
                    }
                })
            }
            Injection.container = Container(logs, registry, app)
            registry.load(emptyList())
            val store = Injection.scope().get<ContentStore>()
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch { Injection.scope().get<ContentLoader>().load() }
            // Waits until opening the OTA archive has failed with WrongSchemaException.
            waitFor { synchronized(logged) { logged.any { it is app.archive.open.ArchiveOpenerException.WrongSchemaException } } }
            scope.cancel()
            // The refused archive leaves version 1 current, still showing the shipped text.
            assertEquals(1, store.currentContent()!!.version)
            assertEquals("Welcome to the sample", shownText())
        } finally {
            server.stop(0)
        }
    }
}
