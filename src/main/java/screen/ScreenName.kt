package screen

import screens.Screen

/** The schedule's tracked screens. */
object ScreenName {
    /** The My Schedule view of the schedule, tracked under [name] (screen class "my_schedule"). */
    fun mySchedule(name: String): Screen = Screen(name, "my_schedule")
}
