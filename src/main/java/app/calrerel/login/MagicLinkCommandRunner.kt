/*
 * Handles an incoming magic-link command against whatever fragment is visible. If that fragment is
 * a LoginFragment, the token is verified in place. Otherwise the command's route is resolved, the
 * token is saved to project storage, and the app navigates to that route.
 */
package app.calrerel.login

import androidx.fragment.app.FragmentActivity
import app.login.LoginFragment
import app.login.verifyTokenCoroutine
import b3.storage
import androidx.lifecycle.lifecycleScope
import com.allevan.lorroren.navigation.route.Route
import com.allevan.ticketing.providers.calrerel.login.CalrerelLoginMagicLinkCommand
import kotlinx.coroutines.launch
import ui.fragment.findVisibleFragment

class MagicLinkCommandRunner(
    private val activity: FragmentActivity?,
    private val data: CalrerelLoginMagicLinkCommand.MagicLinkCommandData,
    private val command :CalrerelLoginMagicLinkCommand,
) {

    suspend fun run() {
        // Returns without doing anything if there is no activity or no visible fragment.
        val activity = activity ?: return
        val topFragment = activity.findVisibleFragment() ?: return

        if (topFragment is LoginFragment) {
            //verifyToken
            val token = data.token
            // Launches in the fragment's lifecycle scope, so run() returns before verification
            // finishes and the job ends with that fragment.
            topFragment.lifecycleScope.launch {
                topFragment.verifyTokenCoroutine(token)
            }
        } else {
            //navigate
            val route: Route = command.router.resolve(data.routeLink, null) ?: return
            // The token is written before navigating, so it is already in storage when the
            // destination opens.
            command.storageHost.projectContext.storage().token.value = data.token
            // navigate to route
            command.navigator.navigate(route, topFragment)
        }
    }
}
