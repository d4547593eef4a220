package app.component

import app.imageservice.ImageService
import geomap.getResolver
import resolution.ComponentResolver

/** The app services a view reaches without a scope of its own, from the app's container. */
class AppServicesProvider(private val resolver: ComponentResolver) {

    val imageService: ImageService
        get() = resolver.get<ImageService>()

    companion object {
        /** The services of the app's root scope. */
        @JvmStatic
        val instance: AppServicesProvider
            get() = AppServicesProvider(getResolver())
    }
}
