package content.initial

import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.manager.Content
import kotlinx.coroutines.flow.flow

/**
 * Emits the initial content, read from the content archive named in the run configuration.
 */
fun ContentLoaderImpl.initialContentArchive() = flow {
    // An archiveName of "base" gives the path "content/base".
    val archiveFile = fileProvider.file("content/" + configuration.archiveName)
    val archive = ContentArchive(archiveFile, configuration.version)
    // Emits a single Content and completes; each new collection rereads the archive.
    emit(
        Content(
            archive,
            configuration.version,
            configuration.schema,
            configuration.project,
        )
    )
}
