/*
 * Emits one pair: a directory name, such as "photos" for "photos.zip", and a newly created empty
 * temporary directory.
 */
package app.archive.open

import com.allevan.core.content.archive.ContentArchive
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class OpenArchiveCoroutine(
    private val opener: ConcreteContentArchiveOpener,
    private val archive: ContentArchive
) {
    suspend operator fun FlowCollector<Pair<String, File>>.invoke() {
        val dirName = "zip"
        // Falls back to "<id>zip" when the file name has no ".zip" part
        val tempDirName = archive.file.name.substringBeforeLast(".zip", archive.id + dirName)
        // createTempFile reserves a unique path; deleting that file and calling mkdir reuses the
        // path as a directory.
        val tempFile = File.createTempFile(dirName, null)
        tempFile.delete()
        tempFile.mkdir()

        emit(Pair(tempDirName, tempFile))
    }
}
