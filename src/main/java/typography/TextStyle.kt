package typography

import android.content.Context
import android.graphics.Typeface
import app.utils.TextStyler
import geomap.getResolver
import theme.Typography.Preset

/**
 * A schedule text's style: the content's text style ([style]; null before the content's text styles
 * are applied) of its [kind]'s preset.
 */
class TextStyle(@JvmField val style: theme.TextStyle?, @JvmField val kind: Kind) {

    /** The presets the schedule's texts name. */
    enum class Kind(@JvmField val preset: Preset) {
        titleL(Preset.titleL),
        headlineM(Preset.headlineM),
        headlineS(Preset.headlineS),
        bodyM(Preset.bodyM),
        bodyS(Preset.bodyS),
    }

    /** The presets, as the empty schedule names them. */
    typealias Default = Kind

    /** The first of the style's fonts that the content bundles; the default typeface when none is. */
    fun typeface(): Typeface =
        style?.let { TextStyler.typeface(getResolver().get<Context>(), it.fonts) } ?: Typeface.DEFAULT

    /** The size in sp: the style's, else its preset's. */
    fun size(): Float = style?.sizeSp ?: kind.preset.sizeSp
}
