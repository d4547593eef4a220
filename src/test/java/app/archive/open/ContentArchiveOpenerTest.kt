/*
 * Writes small zip files into a temporary folder and opens them with the content-archive opener,
 * which unpacks into a destination after reading version.json. The tests cover a good archive, the
 * version being checked before the schema, a missing version file, a file that is not a zip, and
 * an entry whose path climbs out of its folder.
 */
package app.archive.open

import com.allevan.core.content.archive.ContentArchive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import zip.ConcreteUnzipper
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ContentArchiveOpenerTest {
    @get:Rule val dir = TemporaryFolder()

    /**
     * Always named content.zip, and TemporaryFolder.newFile refuses a name that already exists, so
     * a test that builds a second archive empties the folder first.
     */
    private fun zip(vararg entries: Pair<String, String>): File = dir.newFile("content.zip").also { file ->
        ZipOutputStream(file.outputStream()).use { out ->
            entries.forEach { (name, text) -> out.putNextEntry(ZipEntry(name)); out.write(text.toByteArray()); out.closeEntry() }
        }
    }

    private fun open(zip: File): Result<File> = runCatching {
        val opener = ConcreteContentArchiveOpener(ConcreteUnzipper(CoroutineScope(Dispatchers.IO)), Json)
        // single fails unless the flow emits exactly one value, the destination folder.
        // runCatching turns any failure into the Result the tests inspect.
        runBlocking { opener.open(1, 1, ContentArchive(zip, 1), File(dir.root, "out")).single() }
    }

    @Test
    fun opensTheArchiveIntoTheDestination() {
        val out = open(zip("version.json" to """{"version":1,"schema":1}""", "core/configuration.json" to "{}")).getOrThrow()
        assertEquals("{}", File(out, "core/configuration.json").readText())
    }

    @Test
    fun checksTheVersionBeforeTheSchema() {
        // Both numbers are wrong here, yet the error concerns the version, so the version is
        // checked first.
        val error = open(zip("version.json" to """{"version":2,"schema":3}""")).exceptionOrNull()
        assertTrue(error is ArchiveOpenerException.WrongVersionException)
        dir.root.listFiles()!!.forEach { it.deleteRecursively() }
        val schema = open(zip("version.json" to """{"version":1,"schema":3}""")).exceptionOrNull()
        assertEquals(3, (schema as ArchiveOpenerException.WrongSchemaException).actual)
    }

    @Test
    fun typesItsErrors() {
        // An archive with no version.json at all counts as malformed.
        assertTrue(open(zip("core/configuration.json" to "{}")).exceptionOrNull() is ArchiveOpenerException.MalformedArchiveException)
        dir.root.listFiles()!!.forEach { it.deleteRecursively() }
        val notAZip = dir.newFile("content.zip").apply { writeText("not a zip") }
        assertTrue(open(notAZip).exceptionOrNull() is ArchiveOpenerException.OpenException)
    }

    @Test
    fun refusesEntriesOutsideItsFolder() {
        val error = open(zip("version.json" to """{"version":1,"schema":1}""", "../evil-entry.txt" to "x")).exceptionOrNull()
        assertTrue(error is ArchiveOpenerException.OpenException)
        // The archive is unpacked into a folder of the temporary directory first.
        assertFalse(File(System.getProperty("java.io.tmpdir"), "evil-entry.txt").exists())
    }
}
