package colors

import com.allevan.lorroren.color.Color

/** The text colours lists fall back on where the theme's overrides name none (see [ColorNode]). */
class TextColors private constructor(@JvmField val list: ListColors, @JvmField val page: PageColors) {

    class ListColors(@JvmField val separator: Color)

    class PageColors(@JvmField val title: Color, @JvmField val subtitle: Color)

    companion object {
        @JvmStatic
        fun defaults(): TextColors = ColorNode.defaults().let {
            TextColors(ListColors(it.separators.primary), PageColors(it.text.title, it.text.subtitle))
        }
    }
}
