package badges.data

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.install.JsonEntries
import app.install.LocalStorageChildScope
import app.install.LocalStorageProperty
import app.install.UrlSubstituter
import com.allevan.pelvalia.badges.data.Badge
import kotlinx.serialization.builtins.ListSerializer
import java.io.File

/** The badges kept in the project's store ("pelvaliaBadges"), and their images in [folder] (named by the URL's last segment). */
class BadgeItem(private val substituter: UrlSubstituter, private val folder: String) : BadgeProgress {

    private class Store(substituter: UrlSubstituter) : LocalStorageChildScope("pelvaliaBadges", substituter.projectContext) {
        val badges: LocalStorageProperty<List<Badge>> by JsonEntries.entry(ListSerializer(Badge.serializer()), emptyList())
    }

    private val store get() = Store(substituter)

    override fun load(): List<Badge> = store.badges.get()

    override fun store(badges: List<Badge>) = store.badges.set(badges)

    override fun imageFor(badge: Badge): Drawable? {
        val file = File(folder, badge.imageUrl.substringAfterLast("/"))
        if (!file.isFile) return null
        // Read through a stream: the phone's decoder (and Robolectric's) then holds no file descriptor of the cache.
        return file.inputStream().use { BitmapFactory.decodeStream(it) }?.let { BitmapDrawable(null, it) }
    }
}
