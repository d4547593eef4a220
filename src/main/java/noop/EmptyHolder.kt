package noop

import content.history.ContentHistory
import java.io.File

/**
 * The content storage when the app gives no Context: everything lives under the JVM's temporary folder,
 * and there are no app assets to read.
 */
class EmptyHolder : ContentHistory {
    private val root = File(System.getProperty("java.io.tmpdir"), "content-storage")

    override val directory: File
        get() = File(root, "content").apply { mkdirs() }

    override fun getFile(path: String) = File(File(root, "assets"), path)

    override fun getProjectDirectory(project: String) = File(File(root, "projects"), project).apply { mkdirs() }

    override fun fileFor(project: String) = File(File(root, "downloads"), project).apply { mkdirs() }
}
