package app.recipe2

import android.content.res.ColorStateList
import app.utils.ColorResolver
import geomap.getResolver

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

    /** The widgets' key paths: under "widgets", then the widget ("jaltaVia", "imageCollection"). */
    @JvmField
    val widgets = Widgets(listOf("widgets"))

    class Widgets(path: List<String>) {
        @JvmField
        val jaltaVia = JaltaVia(path + "jaltaVia")

        @JvmField
        val imageCollection = ImageCollection(path + "imageCollection")

        /** The links widget: its texts ("text") and its round link buttons ([button]). */
        class JaltaVia(@JvmField val path: List<String>) {
            fun colorKeys(key: String): ArrayList<String> = ArrayList(path + key)

            @JvmField
            val button = Button(path + "button")

            /** A link's button: its [background] ("background", else the theme's background), "icon" and "shadow". */
            class Button(@JvmField val path: List<String>) {
                fun colorKeys(key: String): ArrayList<String> = ArrayList(path + key)

                @JvmField
                val background = TintColor(path + "background")
            }
        }

        /** The image collection widget: its items' "label" and "shadow". */
        class ImageCollection(@JvmField val path: List<String>) {
            fun colorTokens(key: String): List<String> = path + key
        }
    }

    /** A fill at [keys] in the overrides, else the theme's default background, as a tint. */
    class TintColor(@JvmField val keys: List<String>) {
        fun toTintList(): ColorStateList =
            ColorStateList.valueOf(ColorResolver.resolve(getResolver(), keys, ThemeConfig.defaults().colors.background))
    }
}

/** The key paths under [path] in the theme's overrides: colorsFor("border") is [path] + "border". */
class ColorKeys(@JvmField val path: List<String>) {

    fun colorsFor(key: String): List<String> = path + key
}
