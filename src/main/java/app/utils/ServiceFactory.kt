package app.utils

import app.imageservice.ImageService
import resolution.ComponentResolver

/** The app services a view without a scope of its own takes from a resolver (AppServicesProvider). */
object ServiceFactory {
    /** The image service bound in [resolver] (a provider binding: a new service each call). */
    @JvmStatic
    fun create(resolver: ComponentResolver): ImageService = resolver.get()
}
