package app.utils

import resolution.ComponentResolver

/** The app's resolver (its root scope), as screens name it. */
val application: ComponentResolver
    get() = geomap.getResolver()
