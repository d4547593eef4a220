package badgetypography

import textstyle.TextStyleResolver

/** The badges screen's text styles: a badge's label (keys "badges", "badge", "label"). */
class BadgesTypography private constructor(@JvmField val badge: Badge) {

    class Badge(keys: List<String>) {
        @JvmField
        val label = TextStyleResolver(keys + "label")
    }

    companion object instance {
        @JvmField
        val current = BadgesTypography(Badge(listOf("badges", "badge")))
    }
}
