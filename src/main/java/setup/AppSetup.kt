package setup

import androidx.appcompat.app.AppCompatDelegate

/** The app-wide settings applied once the container is loaded, before the first screen. */
class AppSetup {

    /** Light or dark screens follow the system setting; the theme colours hold both variants. */
    fun run() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
