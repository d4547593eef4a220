package content.history

import android.content.Context
import logging.Logger2
import java.io.File

/**
 * Where the content system keeps its files: the storage [directory] (history.json, contents), a directory
 * per content and per project, download folders, and files of the app's assets.
 */
interface ContentHistory {
    /** Holds history.json and the contents' folders. */
    val directory: File

    /** The file of the app's asset at [path] (e.g. `content/runConfig.json`), copied out of the APK. */
    fun getFile(path: String): File

    fun file(path: String): File = getFile(path)

    /** The folder of the content [contentId]: its unpacked archive and processed recipes. */
    fun getDirectory(contentId: String): File = File(directory, contentId).apply { mkdirs() }

    /** The folder of the files a [project] keeps beside its contents (e.g. its assets). */
    fun getProjectDirectory(project: String): File

    /** The folder archives of [project] are downloaded to. */
    fun fileFor(project: String): File
}

/** The content storage of the app: under its files folder, asset copies and downloads under its cache folder. */
class ContentHistoryImpl(private val context: Context, private val logger: Logger2) : ContentHistory {

    override val directory: File
        get() = File(context.filesDir, "content").apply { mkdirs() }

    override fun getFile(path: String): File {
        val target = File(File(context.cacheDir, "assets"), path)
        target.parentFile?.mkdirs()
        // Copied on every call, so an updated APK's asset always replaces an older copy; each call writes its own
        // temporary file, so a reader on another thread never sees a copy that is still being written.
        val temp = File.createTempFile(target.name, ".tmp", target.parentFile)
        context.assets.open(path).use { input -> temp.outputStream().use { input.copyTo(it) } }
        if (!temp.renameTo(target)) {
            logger.log(logging.LogLevel.WARN, "Couldn't move $temp to $target", null, null)
        }
        return target
    }

    override fun getProjectDirectory(project: String) =
        File(File(context.filesDir, "projects"), project).apply { mkdirs() }

    override fun fileFor(project: String) =
        File(File(context.cacheDir, "downloads"), project).apply { mkdirs() }
}
