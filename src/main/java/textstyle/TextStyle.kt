package textstyle

import theme.FontMap
import theme.Typography

/** A screen element's text style: the content's style of its token's preset ([style] is null before content). */
class TextStyle(@JvmField val style: theme.TextStyle?) {

    /** The presets an element names its style by. */
    enum class Token(@JvmField val preset: Typography.Preset) {
        headlineL(Typography.Preset.headlineL),
        headlineM(Typography.Preset.headlineM),
        headlineS(Typography.Preset.headlineS),
        bodyM(Typography.Preset.bodyM),
        bodyS(Typography.Preset.bodyS),
        bodyXS(Typography.Preset.bodyXS),
    }
}

/** The text styles of a screen element at [keys]: each state ("locked", "unlocked") takes the content's "normal" style of its token. */
class TextStyleResolver(@JvmField val keys: List<String>) {

    fun resolve(@Suppress("UNUSED_PARAMETER") state: String, token: TextStyle.Token): TextStyle =
        TextStyle(FontMap.current?.get("normal", token.preset))
}
