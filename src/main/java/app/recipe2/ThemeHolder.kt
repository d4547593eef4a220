package app.recipe2

/**
 * Where screens find their colours: the key paths of their elements in the theme's overrides
 * ([config]: keys at the top, e.g. "navigationBar"), and the theme's [defaultColors].
 */
object ThemeHolder {

    @JvmField
    val config = ColorKeys(emptyList())

    @JvmStatic
    val defaultColors: ThemeConfig
        get() = ThemeConfig.defaults()
}

/** The key paths under [path] in the theme's overrides: colorsFor("border") is [path] + "border". */
class ColorKeys(@JvmField val path: List<String>) {

    fun colorsFor(key: String): List<String> = path + key
}
