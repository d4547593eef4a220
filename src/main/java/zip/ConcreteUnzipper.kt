package zip

import app.zip.UnZipException
import app.zip.UnzipJob
import app.zip.Unzipper
import app.zip.ZipExtractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.headers.HeaderReader
import net.lingala.zip4j.model.UnzipParameters
import net.lingala.zip4j.model.Zip4jConfig
import java.io.File
import java.io.RandomAccessFile

/**
 * The app's [Unzipper]: reads the archive's central directory and extracts its entries in parallel jobs
 * on the [scope]'s context; an encrypted entry is read with the password.
 */
class ConcreteUnzipper(private val scope: CoroutineScope) : Unzipper {

    override suspend fun unzip(zipFile: File, destination: File, fileName: String, ignoreErrors: Boolean): File =
        withContext(scope.coroutineContext) {
            val model = RandomAccessFile(zipFile, "r").use {
                HeaderReader().readAllHeaders(it, Zip4jConfig(null, BUFFER_SIZE, true))
            }
            model.zipFile = zipFile
            destination.mkdirs()
            val extractor = ZipExtractor(this, UnzipParameters(), fileName.toCharArray(), destination)
            try {
                // Folders first: a file's job creates its missing parent folders, which must not race a folder's job.
                val (folders, files) = model.centralDirectory.fileHeaders.partition { it.isDirectory }
                for (entries in listOf(folders, files)) {
                    coroutineScope { entries.map { header ->
                        @Suppress("UNCHECKED_CAST")
                        val job = UnzipJob(model, extractor, header, ignoreErrors, null) as suspend CoroutineScope.() -> Unit
                        async(block = job)
                    }.awaitAll() }
                }
            } catch (e: ZipException) {
                if (e.type == ZipException.Type.WRONG_PASSWORD) throw UnZipException.WrongPasswordException()
                throw e
            }
            destination
        }

    private companion object {
        const val BUFFER_SIZE = 4096
    }
}
