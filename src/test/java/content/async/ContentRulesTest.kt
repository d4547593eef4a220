/*
 * Checks single content rules on their own: history de-duplication, concurrent asset reads,
 * choosing an OTA release, recovery from an OTA list that does not decode, and which assets get
 * downloaded. The container comes from CoreModuleAssembly. Collaborators a rule should not touch
 * are built with `unused()`, whose proxy throws on every call. A test therefore fails if the rule
 * calls into them.
 */
package content.async

import android.app.Application
import app.content.ota.ConcreteOTAManager
import app.content.ota.OtaContentToProcessFlow
import app.di3.CoreModuleAssembly
import app.ota.repository.OTARepository
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.initialcontent.RunConfiguration
import com.allevan.core.content.manager.ConcreteContentHistory
import com.allevan.core.content.manager.Content
import com.allevan.core.content.ota.OTAContent
import container.Container
import content.history.ContentHistory
import injection.Injection
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContentRulesTest {
    @get:Rule val dir = TemporaryFolder()

    @Before
    fun container() {
        val app: Application = RuntimeEnvironment.getApplication()
        val registry = ModuleRegistry().apply { add(CoreModuleAssembly(app)) }
        Injection.container = Container(LoggerProvider(), registry, app)
        registry.load(emptyList())
    }

    /**
     * The archive file lives in the temporary folder. The same version number is used for the
     * archive and for the content.
     */
    private fun content(version: Int, archive: String = "a.zip") =
        Content(ContentArchive(File(dir.root, archive), version), version, 1, "sample")

    @Test
    fun theHistoryKeepsEachContentOnce() {
        val storage = object : ContentHistory {
            override val directory: File = dir.root
            override fun getFile(path: String) = File(dir.root, path)
            override fun getProjectDirectory(project: String) = File(dir.root, project)
            override fun fileFor(project: String) = File(dir.root, project)
        }
        // History is backed by this storage. A second ConcreteContentHistory over the same storage
        // is used later to read it back.
        val history = ConcreteContentHistory(storage)
        history.addContent(content(1))
        // Same version as the first content but a different archive. It is still listed only once.
        history.addContent(content(1, "copy.zip"))
        history.addContent(content(2))
        // The history is read through a new instance, so the check covers what was stored and not
        // only what the first instance holds in memory.
        assertEquals(listOf(1, 2), ConcreteContentHistory(storage).contents.map { it.version })
    }

    @Test
    fun anAssetCopiedOnSeveralThreadsAtOnceIsReadWhole() {
        val assets = Injection.scope().get<ContentHistory>()
        // One reference read comes first. Then 320 reads on 8 threads must all produce that same
        // text.
        val whole = assets.getFile("content/runConfig.json").readText()
        val threads = java.util.concurrent.Executors.newFixedThreadPool(8)
        val read = threads.invokeAll((1..320).map { java.util.concurrent.Callable { assets.getFile("content/runConfig.json").readText() } }).map { it.get() }
        threads.shutdown()
        assertEquals(listOf(whole), read.distinct())
    }

    @Test
    fun otaTakesTheNewestReleaseNewerThanTheHeldContent() {
        val held = listOf(content(2))
        // Only getContent is overridden. Any other ContentStore call hits the throwing proxy.
        val store = object : ContentStore by unused() {
            override fun getContent(project: String) = held
        }
        // Version 2 is held. The first list offers releases 1 and 3 and a beta 4, so release 3 is
        // chosen. The second list offers only release 2, which is not newer, so the result is
        // null.
        val manager = ConcreteOTAManager(unused<OTARepository>(), store, RunConfiguration.Content("base.zip", 1, 1, "sample"), "url")
        fun ota(version: Int, type: String) = OTAContent("http://x/$version.zip", "sample", null, version, type, 1)
        val lists = listOf(
            listOf(ota(1, "release"), ota(3, "release"), ota(4, "beta")),
            listOf(ota(2, "release")),
        )
        // One result is produced for each emitted list.
        val chosen = runBlocking { OtaContentToProcessFlow(flowOf(*lists.toTypedArray()), manager).toList() }
        assertEquals(listOf(3, null), chosen.map { it?.version })
    }

    @Test
    fun anOtaListThatDoesNotDecodeIsLoggedAndFetchedAgainAtTheNextInterval() {
        // The first body is HTML and does not decode. The second is an empty list.
        val bodies = ArrayDeque(listOf("<html>busy</html>", "[]"))
        val client = object : app.jalveria.HttpClient by unused() {
            // Every send call takes the next body, so the second fetch gets "[]".
            override fun send(request: app.jalveria.HttpRequest, timeout: java.time.Duration?) = flowOf(bodies.removeFirst())
        }
        val repository = app.ota.repository.RemoteOTARepository(client, unused(), kotlinx.serialization.json.Json, geomap.getResolver().logger)
        // A 10 ms interval, so the fetch after the failing body comes quickly.
        val lists = repository.createContentSource("http://h/contents", java.time.Duration.ofMillis(10))
        // The first value the source emits is the empty list from the second fetch. The HTML body
        // produces no value.
        assertEquals(emptyList<OTAContent>(), runBlocking { lists.first() })
    }

    @Test
    fun onlyListedAssetsThatAreNeitherShippedStoredNorOnDemandAreFetched() {
        val requested = mutableListOf<String>()
        val client = object : app.jalveria.HttpClient by unused() {
            // Records each requested path and writes a small file into the given directory as the
            // download.
            override fun download(request: app.jalveria.HttpRequest, directory: File, timeout: java.time.Duration?) =
                kotlinx.coroutines.flow.flow {
                    requested += request.url.path
                    emit(File(directory, "part").apply { writeText("x") })
                }
        }
        val storage = app.assets.FileAssetsStorage(object : ContentHistory by unused() {
            override fun getProjectDirectory(project: String) = File(dir.root, project)
        })
        // The repository launches its work in this scope. The scope's Job children are joined
        // below to wait for it.
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
        val repository = app.assets.DefaultAssetsRepository(client, storage, scope)
        // Of the four assets, "kept" is already stored, "video" is on-demand only, and "logo" is
        // expected not to be fetched. Only "banner" should be requested.
        val configuration = com.allevan.core.asset.recipe.AssetsConfiguration(
            listOf(
                com.allevan.core.asset.recipe.Asset("logo", "http://h/logo"),
                com.allevan.core.asset.recipe.Asset("kept", "http://h/kept"),
                com.allevan.core.asset.recipe.Asset("video", "http://h/video", onDemandOnly = true),
                com.allevan.core.asset.recipe.Asset("banner", "http://h/banner"),
            ),
            "placeholder", project = "sample",
        )
        File(dir.root, "sample/assets").mkdirs()
        // A file already in the project's assets folder counts as stored, so "kept" is not
        // requested.
        File(dir.root, "sample/assets/kept").writeText("stored")
        repository.observe(configuration)
        // Waits for every job the repository launched before the requested paths are checked.
        runBlocking { scope.coroutineContext[kotlinx.coroutines.Job]!!.children.forEach { it.join() } }
        assertEquals(listOf("/banner"), requested)
    }

    /** A dependency the rule under test does not call. */
    private inline fun <reified T> unused(): T =
        java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as T
}
