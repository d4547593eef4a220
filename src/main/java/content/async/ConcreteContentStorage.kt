package content.async

import com.allevan.core.content.manager.Content
import com.allevan.core.content.manager.State
import content.history.ContentHistory
import java.io.File

/** Each content's folder in the storage: `<project>-<version>` (its opened archive and processed recipes). */
class ConcreteContentStorage(private val history: ContentHistory) : ContentStorage {

    override fun directory(content: Content): File = history.getDirectory(contentId(content))

    override fun discard(content: Content) {
        directory(content).deleteRecursively()
        content.pushState(State.Cleaned)
    }
}

/** The name of a content's folder. */
internal fun contentId(content: Content) = "${content.project}-${content.version}"

/** The folder of a content's processed recipes, in the content's folder. */
internal fun recipesDir(contentDir: File) = File(contentDir, "recipes")
