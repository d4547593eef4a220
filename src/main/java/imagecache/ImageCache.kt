package imagecache

import android.graphics.drawable.BitmapDrawable
import android.util.LruCache
import com.allevan.core.asset.recipe.Asset

/**
 * The images the image service has decoded, kept in memory by name and format (at most [maxBytes] of
 * bitmaps), so that a screen shown again gets its images at once.
 */
class ImageCache(maxBytes: Int = DEFAULT_MAX_BYTES) {
    private val images = object : LruCache<String, BitmapDrawable>(maxBytes) {
        override fun sizeOf(key: String, value: BitmapDrawable): Int = value.bitmap?.byteCount ?: 1
    }

    /** The image [name] decoded in [format] (null: as stored), if it is kept. */
    operator fun get(name: String, format: Asset.Format.FormatType?): BitmapDrawable? = images.get(key(name, format))

    /** Any kept image of [name], whatever its format: the image as stored first. */
    fun anyOf(name: String): BitmapDrawable? =
        get(name, null) ?: Asset.Format.FormatType.values().firstNotNullOfOrNull { get(name, it) }

    fun put(name: String, format: Asset.Format.FormatType?, image: BitmapDrawable) {
        images.put(key(name, format), image)
    }

    private fun key(name: String, format: Asset.Format.FormatType?) = if (format == null) name else "$name#${format.value}"

    companion object {
        const val DEFAULT_MAX_BYTES = 16 * 1024 * 1024
    }
}
