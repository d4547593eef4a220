package theme

import com.allevan.lorroren.textstyle.subsystem.TextStyleConfiguration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/** A text style: the [fonts] to try in order for the typeface, and the size of its preset. */
data class TextStyle(@JvmField val fonts: List<String>, @JvmField val sizeSp: Float)

/**
 * The text settings a screen element (a top bar) is styled with: by default the content's text
 * styles; null [fonts]: its texts keep their typeface.
 */
class TextConfig @JvmOverloads constructor(@JvmField val fonts: FontMap? = FontMap.current)

/**
 * The text styles of the content's TextStyleConfiguration: by theme name ("normal") and preset, the
 * theme's override for the preset ({"title": {"s": {"fonts": [...]}}}) if it has a well-formed one,
 * else its default set's style.
 */
class FontMap internal constructor(private val configuration: TextStyleConfiguration) {

    companion object {
        /** The text styles of the content, set by TextStyleRecipe; null before the content is applied. */
        @JvmStatic
        var current: FontMap? = null
    }

    /** The style of [preset] in [theme]; null when the configuration has no such theme. */
    fun get(theme: String, preset: Typography.Preset): TextStyle? {
        val set = configuration.themes[theme] ?: return null
        val style = set.override?.let { override(it, preset) } ?: default(set.default, preset)
        return TextStyle(style.fonts.map { it.name }, preset.sizeSp)
    }

    private fun override(override: JsonObject, preset: Typography.Preset): TextStyleConfiguration.TextStyle? = try {
        val group = override[preset.group]
        val element = if (preset.size == null) group else group?.jsonObject?.get(preset.size)
        element?.let { Json.decodeFromJsonElement(TextStyleConfiguration.TextStyle.serializer(), it) }
    } catch (e: IllegalArgumentException) {
        null
    }

    private fun default(set: TextStyleConfiguration.DefaultSet, preset: Typography.Preset) = when (preset) {
        Typography.Preset.largeTitle -> set.largeTitle
        Typography.Preset.titleXL -> set.title.xl
        Typography.Preset.titleL -> set.title.l
        Typography.Preset.titleM -> set.title.m
        Typography.Preset.titleS -> set.title.s
        Typography.Preset.titleXS -> set.title.xs
        Typography.Preset.headlineL -> set.headline.l
        Typography.Preset.headlineM -> set.headline.m
        Typography.Preset.headlineS -> set.headline.s
        Typography.Preset.bodyXL -> set.body.xl
        Typography.Preset.bodyL -> set.body.l
        Typography.Preset.bodyM -> set.body.m
        Typography.Preset.bodyS -> set.body.s
        Typography.Preset.bodyXS -> set.body.xs
        Typography.Preset.captionL -> set.caption.l
        Typography.Preset.captionS -> set.caption.s
        Typography.Preset.footnoteM -> set.footnote.m
        Typography.Preset.footnoteS -> set.footnote.s
    }
}
