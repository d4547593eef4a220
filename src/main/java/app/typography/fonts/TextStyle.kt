package app.typography.fonts

import theme.Typography

/** The text-style presets by the names screens use. */
object TextStyle {
    object TextStyleKeys {
        @JvmField val titleXL = Typography.Preset.titleXL
        @JvmField val bodyL = Typography.Preset.bodyL
        @JvmField val headlineM = Typography.Preset.headlineM
    }
}
