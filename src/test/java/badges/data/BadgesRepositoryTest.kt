/*
 * Checks that BadgeListData fetches badges through ConcreteBadgesApiService, stores their images
 * in a temporary folder and keeps the list in a BadgeItem cache. A fake HttpClient plays the
 * server: send emits whatever `answer` returns, and download writes a small file named after the
 * URL while logging the URL in `downloaded`. Tests swap `answer` for a throwing one to simulate
 * going offline. Before each test, setup installs a container that binds a RegistrationStore, then
 * builds the service and repository over the same storage and image folder.
 */
package badges.data

import app.di3.ModuleAssembly
import app.install.PreferencesStorage
import app.install.UrlSubstituter
import app.jalveria.HttpClient
import app.jalveria.HttpRequest
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.pelvalia.badges.data.Badge
import container.Container
import injection.Injection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registration.RegistrationConfiguration
import registration.RegistrationStore
import registry.ModuleRegistry
import resolution.ComponentResolver
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BadgesRepositoryTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The service and every BadgeItem share this storage, so a BadgeItem built later reads what
     * the repository saved.
     */
    private val localStorage = UrlSubstituter("fest", PreferencesStorage())
    private val downloaded = mutableListOf<String>()
    /**
     * It is read on each send, so replacing it between fetches changes only the later fetches.
     */
    private var answer: () -> String = { BADGES }

    private val http = object : HttpClient {
        override fun send(request: HttpRequest, timeout: Duration?): Flow<String> = flow {
            // Any other URL fails the test from inside the collected flow.
            assertEquals("http://127.0.0.1/att/A-1/badges", request.url.toString())
            emit(answer())
        }
        override fun download(request: HttpRequest, directory: File, timeout: Duration?): Flow<File> = flow {
            downloaded += request.url.toString()
            emit(File(directory, request.url.path.substringAfterLast('/')).apply { writeText("png") })
        }
        // If the code under test calls either of these, the test fails with this exception.
        override fun execute(request: HttpRequest, timeout: Duration?): Flow<ByteArray> = throw UnsupportedOperationException()
        override fun request(request: HttpRequest, timeout: Duration?): Flow<JsonElement> = throw UnsupportedOperationException()
    }

    private lateinit var images: File
    private lateinit var repository: BadgeListData

    @Before
    fun container() {
        val registry = ModuleRegistry()
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(RegistrationStore::class, ComponentKind.SINGLETON, Unit) {
                    RegistrationStore().apply { configuration.value = RegistrationConfiguration("http://127.0.0.1/p", "kiba", "fest", "fest", "/badges") }
                }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        // The container holds the registry before the service is built below.
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        // Each test gets a new, empty folder, which the rule deletes afterwards.
        images = folder.newFolder("pelvalia", "badges")
        val catalog = ConcreteBadgesApiService(http, Json { ignoreUnknownKeys = true }, localStorage, images.path, Dispatchers.IO)
        repository = BadgeListData(catalog, BadgeItem(localStorage, images.path), Dispatchers.IO, images.path)
    }

    @Test
    fun fetchedBadgesAreEarnedOrLockedAndTheirImagesAreKept() {
        // toList gathers every emitted list, and the last one is the result of the fetch.
        val lists = runBlocking { repository.getBadges("http://127.0.0.1/att/A-1").toList() }
        val badges = lists.last()
        // Badge b4 has no image URLs and is expected to be missing, which leaves three of the
        // four.
        assertEquals(listOf("First visit", "Early bird", "Night owl"), badges.map { it.name })
        assertTrue(badges[2] is Badge.UnearnedBadge)
        // Earned b1 and b2 keep only their earned images, while unearned b3 keeps both owl.png and
        // owl-locked.png.
        assertEquals(setOf("first.png", "early.png", "owl-locked.png", "owl.png"), images.list()!!.toSet())
        assertEquals(badges, BadgeItem(localStorage, images.path).load())
    }

    @Test
    fun staleImagesGoAndStoredOnesAreNotDownloadedAgain() {
        // No badge names stale.png, and first.png already exists with content that a download
        // would overwrite.
        File(images, "stale.png").writeText("old")
        File(images, "first.png").writeText("kept")
        runBlocking { repository.getBadges("http://127.0.0.1/att/A-1").toList() }
        assertFalse(File(images, "stale.png").exists())
        assertEquals("kept", File(images, "first.png").readText())
        assertFalse(downloaded.any { it.endsWith("/first.png") })
    }

    @Test
    fun theCachedBadgesComeFirstAndAFailedFetchKeepsThem() {
        runBlocking { repository.getBadges("http://127.0.0.1/att/A-1").toList() }
        // After the first fetch has filled the cache, every later fetch fails.
        answer = { throw java.io.IOException("offline") }
        val first = runBlocking { repository.getBadges("http://127.0.0.1/att/A-1").first() }
        // The first emission is the three cached badges.
        assertEquals(3, first.size)
        val all = runBlocking { repository.getBadges("http://127.0.0.1/att/A-1").toList() }
        // Only the cached list is emitted, because the failed fetch adds nothing.
        assertEquals(listOf(3), all.map { it.size })
    }

    @Test(expected = java.io.IOException::class)
    fun aFailedFetchWithNothingCachedThrows() {
        // With an empty cache, the failure passes out through toList and runBlocking.
        answer = { throw java.io.IOException("offline") }
        runBlocking { repository.getBadges("http://127.0.0.1/att/A-1").toList() }
    }

    companion object {
        /**
         * The service parses this with ignoreUnknownKeys, and optional fields such as descriptions
         * appear on only some entries.
         */
        const val BADGES = """{"badges":[
            {"badgeId":"b1","name":"First visit","earnedDescription":"Came once","earnedImageUrl":"http://127.0.0.1/img/first.png","unearnedImageUrl":"http://127.0.0.1/img/first-locked.png","isEarned":true,"earnedOn":"2026-06-01T10:00:00Z"},
            {"badgeId":"b2","name":"Early bird","earnedImageUrl":"http://127.0.0.1/img/early.png","unearnedImageUrl":"http://127.0.0.1/img/early-locked.png","isEarned":true},
            {"badgeId":"b3","name":"Night owl","unearnedDescription":"Stay late","earnedImageUrl":"http://127.0.0.1/img/owl.png","unearnedImageUrl":"http://127.0.0.1/img/owl-locked.png","isEarned":false},
            {"badgeId":"b4","name":"No image","isEarned":true}
        ]}"""
    }
}
