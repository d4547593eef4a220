/*
 * Moves each file emitted by the source flow into the destination folder, then passes that folder
 * downstream. collect wraps the downstream collector in ArchiveMapCollector, so the move runs once
 * per upstream emission, in order, before the value is forwarded.
 */
package app.archive.open

import com.allevan.core.content.archive.ContentArchive
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Wraps the given source flow of files, while moving ownership of files to the destination folder. */
class ArchiveFileFlow(
    val source: Flow<File>,
    val opener: ConcreteContentArchiveOpener,
    val destination: File,
    val archive: ContentArchive
) : Flow<File> {
    override suspend fun collect(collector: FlowCollector<File>) =
        source.collect(ArchiveMapCollector(collector, opener, destination, archive))

    class ArchiveMapCollector(
        private val collector: FlowCollector<File>,
        private val opener: ConcreteContentArchiveOpener,
        private val destination: File,
        private val archive: ContentArchive
    ) : FlowCollector<File> {
        override suspend fun emit(value: File) {
            val sourceFile = value
            val destinationFile = destination
            // Creates the folder only when it is not already a directory; a failed mkdirs surfaces
            // as MoveException tied to this archive.
            if (!destinationFile.isDirectory && !destinationFile.mkdirs()) {
                throw ArchiveOpenerException.MoveException(archive, IOException("Couldn't create destination directory"))
            }
            sourceFile.copyRecursively(destinationFile)
            // Deleting after the copy means the source is removed only once copyRecursively has
            // returned without throwing.
            sourceFile.deleteRecursively()

            collector.emit(destinationFile)
        }
    }
}
