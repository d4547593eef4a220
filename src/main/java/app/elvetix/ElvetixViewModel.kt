/*
 * Performs an Elvetix check-in right away with the current project's jwt. If the call fails with
 * something other than an HTTP response error or cancellation, the check-in is stored in the
 * deferred command queue for ElvetixDeferredCommand to replay later.
 */
package app.elvetix

import androidx.lifecycle.ViewModel
import kotlin.coroutines.cancellation.CancellationException
import app.deferredcommand.DeferredCommandStateStore
import com.allevan.pelvalia.elvetix.ElvetixCheckIn

class ElvetixViewModel(
    private val httpClient: app.jalveria.HttpClient,
    val permissionManager: panel.config.PanelDao,
    val translator: app.localization.Translator,
    private val errorLogger: reporting.ErrorReporter,
    private val localStorage: app.install.UrlSubstituter,
    private val configuration: config.AppConfig,
    private val networkMonitor: dialogs.DialogBuilder,
    private val commandQueue: DeferredCommandStateStore
) : ViewModel() {

    @Throws(app.jalveria.HttpErrors.HttpResponseException::class)
    internal suspend fun checkIn(moduleId: String, fanId: String) {
        // The non-null assertion throws before any request or queueing if no jwt is stored.
        val jwt =
            app.preferences.PreferenceHelper.of(localStorage.projectContext).jwt.get()!!

        val userId =
            app.preferences.PreferenceHelper.of(localStorage.projectContext).userId.get()
                ?: ""
        val apiCaller =
            ElvetixApiCaller(jwt, httpClient)
        try {
            apiCaller.checkIn(fanId, moduleId, userId)
            return
        } catch (exception: app.jalveria.HttpErrors.HttpResponseException) {
            // HTTP rejections go to the caller and are not queued.
            throw exception
        } catch (exception: CancellationException) {
            // Rethrown so the generic catch below does not swallow coroutine cancellation.
            throw exception
        } catch (exception: Exception) {
            // For all other exceptions, put the social-check in for a delayed retry.
        }

        // The project slug is stored so that the replay can look up the same project's preferences
        // through withProject.
        val deferredCommand = ElvetixCheckIn(fanId, moduleId, localStorage.projectContext.projectSlug)
        commandQueue.saveStates(ElvetixDeferredCommand.run { deferredCommand.toCommandState() })
    }
}
