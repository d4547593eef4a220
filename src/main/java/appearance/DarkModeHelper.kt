package appearance

import android.content.Context
import android.content.res.Configuration
import geomap.getResolver

/** Whether the app shows in dark mode: the night bit of the application's current configuration. */
object DarkModeHelper {
    @JvmStatic
    fun isDarkMode(): Boolean {
        val context = getResolver().get<Context>()
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}
