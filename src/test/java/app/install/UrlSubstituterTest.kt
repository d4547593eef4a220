package app.install

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlSubstituterTest {
    private lateinit var storage: UrlSubstituter

    @Before
    fun start() {
        storage = StorageTestHost.start().get()
        storage.localStorage.put(StorageKey("kiba.pelvalia.token"), "\"a b&c\"")
        storage.localStorage.put(StorageKey("kiba.pelvalia.state"), "{\"name\":\"Ann Lee\",\"badge\":{\"id\":1}}")
    }

    @Test
    fun fillsTokensFromTheProjectsStorageFormEncoded() {
        assertEquals(
            "https://127.0.0.1/survey?t=a+b%26c&n=Ann+Lee&x=",
            storage.substitute("https://127.0.0.1/survey?t={%.pelvalia.token}&n={%.pelvalia.state/name}&x={%.pelvalia.missing?}"),
        )
        assertEquals("id=" + storage.storageReader.getInstallationId().get(), storage.substitute("id={@.installationId}"))
        assertEquals("no tokens", storage.substitute("no tokens"))
    }

    @Test
    fun aRequiredTokenMustHaveAValue() {
        for (template in listOf("{%.pelvalia.missing}", "{%.pelvalia.state/missing}", "{%.pelvalia.state/badge}")) {
            val failure = runCatching { storage.substitute(template) }.exceptionOrNull()
            assertTrue(template, failure is IllegalArgumentException && failure.message!!.startsWith("The key kiba.pelvalia."))
        }
        assertEquals("", storage.substitute("{%.pelvalia.state/badge?}"))
    }
}
