package app.main

import android.os.Bundle
import com.allevan.lorroren.navigation.route.Route

internal suspend fun KibaMainActivity.redirect(route: Route) {
    startupManager.value.handleRoute(route)
    // The redirection has been consumed: clear it so it is not replayed
    getNavigator().events.resetReplayCache()
    // Also empty the activity's intent so the same route is not read from it again.
    intent.replaceExtras(null as? Bundle)
    intent.action = ""
    intent.data = null
}
