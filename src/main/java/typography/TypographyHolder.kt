package typography

import theme.FontMap
import theme.TextStyle
import theme.Typography

/** Where screens find their text styles: by element (e.g. the inbox's item), the content's style of a preset. */
object TypographyHolder {

    @JvmField
    val inbox = InboxTextStyles()

    /** The text styles of the widgets (the image collection's labels take the root's). */
    @JvmField
    val fonts = TextStyles(emptyList())

    @JvmField
    val widgets = WidgetTextStyles()

    /** The widgets' elements. */
    class WidgetTextStyles {
        @JvmField
        val jaltaVia = textstyle.TextStyleResolver(listOf("widgets", "jaltaVia"))
    }

    /** The inbox screen's elements. */
    class InboxTextStyles {
        @JvmField
        val item = TextStyles(listOf("inbox", "item"))

        @JvmField
        val header = TextStyles(listOf("inbox", "header"))
    }

    /** The text styles of the element at [path]: [textStyle] of a [key] is the content's style of its preset. */
    class TextStyles(@JvmField val path: List<String>) {

        /** The "normal" theme's style of [preset] (the content's text styles); null before they are applied. */
        fun textStyle(key: String, preset: Typography.Preset): TextStyle? = FontMap.current?.get(THEME, preset)
    }

    private const val THEME = "normal"
}
