package app.imageservice

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import app.assets.AssetsRepository
import app.assets.AssetsStorage
import app.localization.Translator
import assetrecipe.AssetsConfigurationHolder
import com.allevan.core.asset.recipe.Asset
import com.allevan.core.asset.recipe.AssetsConfiguration
import geomap.getResolver
import imagecache.ImageCache
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * The app's images, by asset name. An image comes from the first source that has it: the assets bundled
 * in the APK under `assets/content`, then those stored in the project's `assets` folder, then a download
 * of the asset the assets configuration lists; failing all, the configuration's placeholder image.
 * A [Asset.Format.FormatType.THUMBNAIL] image is the asset's `thumbnail` rectangle of the whole image.
 * Decoded images are kept in the [imageCache].
 */
class ConcreteImageService(
    private val assetsRepository: AssetsRepository,
    private val assetsStorage: AssetsStorage,
    private val resources: Resources,
    private val imageCache: ImageCache,
    private val translator: Translator,
) : ImageService {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The image [imageUrl] in [format]: the kept image at once (with [acceptDifferentSizes], a kept
     * image of the same name in another format until the asked one is loaded), then the loaded one.
     */
    override fun getImageFlow(imageUrl: String?, acceptDifferentSizes: Boolean, format: Asset.Format.FormatType?): StateFlow<BitmapDrawable?> {
        val name = imageUrl?.takeIf { it.isNotBlank() }?.let(::localized)
        val kept = name?.let { imageCache[it, format] }
        val image = MutableStateFlow(kept ?: name?.takeIf { acceptDifferentSizes }?.let(imageCache::anyOf))
        if (kept == null) {
            scope.launch {
                try {
                    loadImage(name, format)?.let { image.value = it }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger2.error(getResolver().logger, "Couldn't load image $name", e, arrayOf(), 0)
                }
            }
        }
        return image.asStateFlow()
    }

    /** Whether [imageUrl] shows without a download: kept, bundled or stored. */
    override fun isCached(imageUrl: String?): Boolean {
        val name = imageUrl?.takeIf { it.isNotBlank() }?.let(::localized) ?: return false
        return imageCache.anyOf(name) != null || name in bundledNames() ||
            currentConfiguration()?.let { storedFile(name, it).exists() } == true
    }

    /** The image [imageUrl] from memory or the device's files (no download), or null. */
    override fun getDrawableImage(imageUrl: String?, acceptDifferentSizes: Boolean, format: Asset.Format.FormatType?): BitmapDrawable? {
        val name = imageUrl?.takeIf { it.isNotBlank() }?.let(::localized) ?: return null
        return imageCache[name, format] ?: imageCache.anyOf(name).takeIf { acceptDifferentSizes }
            ?: localImage(name, format, currentConfiguration())
    }

    private suspend fun loadImage(name: String?, format: Asset.Format.FormatType?): BitmapDrawable? {
        val configuration = getResolver().get<AssetsConfigurationHolder>().configurations.first()
        if (name != null) {
            localImage(name, format, configuration)?.let { return it }
            downloadDrawableImage(this, name, format)?.let { return it }
        }
        return localImage(configuration.imagePlaceholderName, null, configuration)
    }

    /** The image [name] from the bundled assets or, with a [configuration], the stored ones. */
    internal fun localImage(name: String, format: Asset.Format.FormatType?, configuration: AssetsConfiguration?): BitmapDrawable? {
        imageCache[name, format]?.let { return it }
        val bitmap = when {
            name in bundledNames() -> assetsStorage.assetManager.open("content/$name").use(::decode)
            configuration != null && storedFile(name, configuration).isFile -> storedFile(name, configuration).inputStream().use(::decode)
            else -> null
        } ?: return null
        return keep(name, format, bitmap, configuration)
    }

    private fun keep(name: String, format: Asset.Format.FormatType?, bitmap: Bitmap, configuration: AssetsConfiguration?): BitmapDrawable {
        val rect = format?.let { type -> configuration?.assets?.find { it.name == name }?.formats?.get(type.value) }
        val image = BitmapDrawable(resources, rect?.let { crop(bitmap, it) } ?: bitmap)
        imageCache.put(name, format, image)
        return image
    }

    private fun crop(bitmap: Bitmap, rect: Asset.Format): Bitmap {
        val x = rect.origin.x.coerceIn(0, bitmap.width - 1)
        val y = rect.origin.y.coerceIn(0, bitmap.height - 1)
        return Bitmap.createBitmap(bitmap, x, y, rect.size.width.coerceIn(1, bitmap.width - x), rect.size.height.coerceIn(1, bitmap.height - y))
    }

    private fun decode(stream: InputStream): Bitmap? = BitmapFactory.decodeStream(stream)

    private fun bundledNames(): Set<String> {
        assetsStorage.prepare()
        return assetsStorage.assetManager.list("content")?.toSet().orEmpty()
    }

    private fun storedFile(name: String, configuration: AssetsConfiguration) = File(assetsStorage.getDirectory(configuration), name)

    private fun currentConfiguration(): AssetsConfiguration? = getResolver().get<AssetsConfigurationHolder>().state.value

    /** A content's image names may be localization keys: the name for the device's language. */
    private fun localized(name: String): String = translator.translate(name) ?: name

    companion object {
        /**
         * Downloads the asset [imageUrl] the assets configuration lists (or takes it if already stored)
         * and decodes it; null when the configuration lacks it or the download fails.
         */
        @JvmStatic
        suspend fun downloadDrawableImage(owner: ConcreteImageService, imageUrl: String?, format: Asset.Format.FormatType?): BitmapDrawable? {
            val configuration = getResolver().get<AssetsConfigurationHolder>().configurations.first()
            val asset = configuration.assets.find { it.name == imageUrl } ?: return null
            val file = try {
                owner.assetsRepository.download(asset, configuration)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger2.warn(getResolver().logger, "Couldn't download image ${asset.name}", e, arrayOf(), 0)
                return null
            }
            val bitmap = file.inputStream().use(owner::decode) ?: return null
            return owner.keep(asset.name, format, bitmap, configuration)
        }
    }
}
