package app.imageservice

import imagecache.ImageCache
import injection.ParametersHolder
import resolution.ComponentResolver

/** Builds the app's one [ImageCache] (bound as a singleton by [ImageServiceModule]). */
object ImageCacheFactory : (ComponentResolver, ParametersHolder) -> ImageCache {
    override fun invoke(resolver: ComponentResolver, parameters: ParametersHolder): ImageCache = ImageCache()
}
