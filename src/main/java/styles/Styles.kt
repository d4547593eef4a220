package styles

import typography.TypographySet

/** The empty schedule's text styles ("schedule" → "empty"). */
object Styles {
    val current: Styles
        get() = this

    val textStyles = TypographySet(listOf("schedule", "empty"))
}
