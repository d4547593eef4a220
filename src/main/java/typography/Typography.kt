package typography

import theme.Typography as Presets
import fonts.Fonts
import fonts.FontsNode

/** The text-style presets screens name for their texts. */
object Typography {
    /** The theme's text styles, from their root. */
    val fonts: FontsNode get() = Fonts.current

    enum class Style(@JvmField val preset: Presets.Preset) {
        titleL(Presets.Preset.titleL),
        bodyM(Presets.Preset.bodyM),
        headlineM(Presets.Preset.headlineM),
        bodyS(Presets.Preset.bodyS),
    }
}
