package fonts

import typography.TypographySet

/** The text styles of the schedule's timeline: its hour labels and its events (selected: in My Schedule). */
class FontTheme private constructor(@JvmField val timeline: Sections.Timeline) {

    object Sections {
        class Timeline(path: List<String>) {
            @JvmField
            val hourLabel = TypographySet(path + "hourLabel")

            @JvmField
            val selectedEvent = SelectedEvent(path + "selectedEvent")

            @JvmField
            val unselectedEvent = UnselectedEvent(path + "unselectedEvent")

            class SelectedEvent(path: List<String>) : TypographySet(path)

            class UnselectedEvent(path: List<String>) : TypographySet(path)
        }
    }

    companion object {
        @JvmField
        val defaults = FontTheme(Sections.Timeline(listOf("schedule", "timeline")))
    }
}
