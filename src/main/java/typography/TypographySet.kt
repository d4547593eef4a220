package typography

import theme.FontMap

/**
 * The text styles of a screen element at [path] in the theme: [style] of a text [key] is the
 * content's "normal" text style of its preset (as TypographyHolder takes them).
 */
open class TypographySet(@JvmField val path: List<String>) {

    fun style(@Suppress("UNUSED_PARAMETER") key: String, kind: TextStyle.Kind): TextStyle =
        TextStyle(FontMap.current?.get(THEME, kind.preset), kind)

    /** [style], as the empty schedule names it. */
    operator fun get(key: String, kind: TextStyle.Kind): TextStyle = style(key, kind)

    private companion object {
        const val THEME = "normal"
    }
}

/** The schedule's text styles, as the one-day picker reads them: Typography.current.components. */
val Typography.current: Typography
    get() = this

val Typography.components: ScheduleTypography
    get() = ScheduleTypography

/** The text styles of the schedule's parts. */
object ScheduleTypography {
    @JvmField
    val oneDayDatePicker = OneDayDatePicker(TypographySet(listOf("schedule", "datePicker")))

    /** The one-day picker's date text. */
    class OneDayDatePicker(private val set: TypographySet) {
        val label: TextStyle
            get() = set.style("label", TextStyle.Kind.headlineM)
    }
}
