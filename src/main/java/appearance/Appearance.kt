package appearance

import geomap.getResolver
import resolution.ComponentResolver

/** The current appearance: the app's scope, whose colour resolver knows the theme and the light/dark mode. */
object Appearance {
    @JvmStatic
    fun current(): ComponentResolver = getResolver()
}
