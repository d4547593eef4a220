package screenanalytics

import screens.Screen

/** The screen parameters of a screen_view event. */
object ScreenViewEventParameter

/** The screen a screen_view reports: its [name] from the layout data and its [screenType] (class). */
fun ScreenViewEventParameter.registerScreen(name: String, screenType: String): Screen = Screen(name, screenType)
