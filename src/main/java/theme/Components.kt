package theme

import app.recipe2.ThemeHolder
import app.utils.ColorResolver
import geomap.getResolver

/** The colours of the schedule's parts (the date pickers), as Theme.components names them. */
val Theme.components: ScheduleComponents
    get() = ScheduleComponents

object ScheduleComponents {
    val finiteDatePicker = PickerColors(listOf("schedule", "datePicker"))

    val oneDayDatePicker = PickerColors(listOf("schedule", "datePicker"))
}

/** A picker's "background" and "label" colours under [path], else the theme's background and text. */
class PickerColors(@JvmField val path: List<String>) {
    val background: Int
        get() = ColorResolver.resolve(getResolver(), path + "background", ThemeHolder.defaultColors.colors.background)

    val label: Int
        get() = ColorResolver.resolve(getResolver(), path + "label", ThemeHolder.defaultColors.colors.text)
}
