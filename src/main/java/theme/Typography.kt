/*
 * Each preset holds its group key and optional size key, which FontMap follows in a theme's
 * override JSON, plus the size in sp that FontMap.get gives its style.
 */
package theme

/** The text-style presets of a theme's default set (TextStyleConfiguration.DefaultSet), with their sizes in sp. */
object Typography {

    /**
     * When size is null, the group's value is the style itself (largeTitle); otherwise titleS
     * reads override["title"]["s"].
     */
    enum class Preset(@JvmField val group: String, @JvmField val size: String?, @JvmField val sizeSp: Float) {
        largeTitle("largeTitle", null, 34f),
        titleXL("title", "xl", 28f),
        titleL("title", "l", 24f),
        titleM("title", "m", 22f),
        titleS("title", "s", 20f),
        titleXS("title", "xs", 18f),
        headlineL("headline", "l", 17f),
        headlineM("headline", "m", 16f),
        headlineS("headline", "s", 15f),
        bodyXL("body", "xl", 18f),
        bodyL("body", "l", 17f),
        bodyM("body", "m", 16f),
        bodyS("body", "s", 15f),
        bodyXS("body", "xs", 14f),
        captionL("caption", "l", 12f),
        captionS("caption", "s", 11f),
        footnoteM("footnote", "m", 13f),
        footnoteS("footnote", "s", 12f),
    }
}
