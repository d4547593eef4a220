package screenname

import screens.Screen

/** The screens of the event's detail pages. */
object ScreenNames

/** A performer's detail screen [name] (screen class "performer_detail"). */
fun ScreenNames.performer(name: String): Screen = Screen(name, "performer_detail")
