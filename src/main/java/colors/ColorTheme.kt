package colors

/**
 * The key paths of the schedule timeline's colours in the theme's overrides ("schedule" → "timeline"):
 * its lines and cursors, hour labels and events (selected: in My Schedule).
 */
object ColorTheme {

    object Defaults {
        @JvmField
        val timeline = Sections.Timeline(listOf("schedule", "timeline"))
    }

    object Sections {
        class Timeline(path: List<String>) : Element(path) {
            @JvmField
            val lineTheme = Element(path + "line")

            @JvmField
            val hourLabel = HourLabel(path + "hourLabel")

            @JvmField
            val selectedEvent = SelectedEvent(path + "selectedEvent")

            @JvmField
            val unselectedEvent = UnselectedEvent(path + "unselectedEvent")

            class HourLabel(path: List<String>) : Element(path)

            class SelectedEvent(path: List<String>) : Element(path)

            class UnselectedEvent(path: List<String>) : Element(path)
        }

        /** An element's key paths: colorKeys("title") is [path] + "title". */
        open class Element(@JvmField val path: List<String>) {
            fun colorKeys(key: String): ArrayList<String> = ArrayList(path + key)

            fun keyPath(key: String): List<String> = colorKeys(key)
        }
    }
}
