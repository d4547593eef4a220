package session

import androidx.fragment.app.Fragment
import app.rootview.RootViewState
import com.allevan.lorroren.navigation.route.Route
import dialogs.DialogBuilder
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The app's foreground session: the main activity pauses and resumes it, and routes redirections onto its root. */
class SessionManager(private val navigator: DialogBuilder) {

    /** What a pause leaves behind: [signal] completes once the pause is done. */
    class PauseResult(val signal: Job?)

    val tag = "Session"

    private val activeFlow = MutableStateFlow(false)
    val active: StateFlow<Boolean> get() = activeFlow

    fun pause(keepActive: Boolean = false): PauseResult? {
        if (!activeFlow.value) return null
        activeFlow.value = keepActive
        return PauseResult(null)
    }

    fun resume() {
        activeFlow.value = true
    }

    /** Opens [route] from the root navigation fragment (once it has started); false while there is none. */
    fun handleRoute(route: Route): Boolean {
        val root = RootViewState.backPressRequests.value as? Fragment ?: return false
        // The root is handed on before its transaction commits: the route opens once the root has started.
        root.lifecycleScope.launch { root.withStarted { navigator.navigate(route, root) } }
        return true
    }
}
