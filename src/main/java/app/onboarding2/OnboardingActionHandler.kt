/*
 * Carries out one onboarding page action and returns a Boolean for it. Present waits for its
 * completion conditions, and Complete returns its persist flag. The location and Bluetooth
 * requests return true. The notification request returns true only on API 33 or later with an
 * activity. Execute opens a command route. Every action but Execute can report its analytics name
 * through trackAction before doing its work; the other providers are read only in the branch that
 * uses them.
 */
package app.onboarding2

import analytics.event.EventName
import analytics.event.EventSink
import android.annotation.SuppressLint
import android.os.Build
import app.bluetooth.BluetoothService
import app.config.AppFeatureHost
import app.location.permissions.LocationPermissions
import app.onboarding.OnboardingMainCardFragment
import buildconfig.BuildConfigProvider
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.onboarding.pages.OnboardingPageAction
import conditions.ConditionSetSource
import resolution.DependencyProvider
import geomap.getResolver
import java.util.concurrent.CancellationException
import logging.Logger2
import navigation.feature.FeatureInitializerProvider
import dialogs.DialogBuilder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import analytics.provider.AnalyticsProvider as EventProvider
import tracing.TraceEvent
import app.analytics.Analytics as EventTracker

class OnboardingActionHandler(
    private val navigatorProvider: DependencyProvider<DialogBuilder>,
    private val preferencesProvider: DependencyProvider<ConditionSetSource>,
    private val eventTrackerProvider: DependencyProvider<EventTracker>,
    private val permissionsProvider: DependencyProvider<LocationPermissions>,
    private val bluetoothProvider: DependencyProvider<BluetoothService>,
    private val notificationPermissionProvider: DependencyProvider<AppFeatureHost>,
    private val sdkVersionProvider: DependencyProvider<BuildConfigProvider>
) : OnboardingPageActionHandler {
    @SuppressLint("InlinedApi")
    override suspend fun executeAction(action: OnboardingPageAction, from: OnboardingMainCardFragment): Boolean {
        // Execute never tracks, so its tracker is not fetched.
        val tracker: EventTracker? = if (action !is OnboardingPageAction.Execute) eventTrackerProvider.get() else null
        return when (action) {
            is OnboardingPageAction.Present -> {
                try {
                    trackAction(tracker, action.analyticsEvent)
                    val navigator = navigatorProvider.get()
                    // The navigator only logs a feature it cannot build: one the app lacks fails here, so the action gives false.
                    getResolver().get<FeatureInitializerProvider>().resolveInitializer(action.featureInfo)
                    navigator.show(Route.Present(action.featureInfo), from)
                    // Suspends until the completion conditions emit true, and that true becomes
                    // the result.
                    preferencesProvider.get().observe(action.completionConditions).first { it }
                } catch (t: Throwable) {
                    // Cancellation is rethrown so it stops the caller instead of turning into a
                    // false result.
                    if (t is CancellationException) {
                        throw t
                    }
                    Logger2.logError(getResolver().logger, "Error happened during onboarding action execution", t)
                    false
                }
            }

            is OnboardingPageAction.Complete -> {
                trackAction(tracker, action.analyticsEvent)
                // Does no work; the result is the action's own persist flag.
                action.persistAsCompleted
            }
            is OnboardingPageAction.LocationPermission -> {
                // The lambda parameter receives the activity; with no activity nothing is
                // requested or tracked, and both paths still give true.
                from.activity?.let { fragmentManager ->
                    trackAction(tracker, action.analyticsEvent)
                    val permissions = permissionsProvider.get()
                    (
                        permissions.request(
                            fragmentManager,
                            null,
                            null,
                            background = action.request == "always"
                        )
                    ).collect()
                    tracker?.track(TraceEvent(permissions.state(), 0))
                } ?: return true
                true
            }

            is OnboardingPageAction.BluetoothPermission -> {
                from.activity?.let { fragmentManager ->
                    trackAction(tracker, action.analyticsEvent)
                    val bluetooth = bluetoothProvider.get()
                    // Same pattern as the location branch, without a follow-up state event.
                    bluetooth.collectPermissions(fragmentManager)
                } ?: return true
                true
            }

            is OnboardingPageAction.NotificationPermission -> {
                // Below API 33 the action gives false and tracks nothing.
                if (sdkVersionProvider.get().sdkVersion() >= Build.VERSION_CODES.TIRAMISU) {
                    from.activity?.let { fragmentManager ->
                        trackAction(tracker, action.analyticsEvent)
                        val notifications = notificationPermissionProvider.get()
                        notifications.observeFlag(fragmentManager).collect()
                        tracker?.track(TraceEvent(notifications.getConfig(), 1))
                        true
                    } ?: false
                } else {
                    false
                }
            }

            is OnboardingPageAction.Execute -> {
                val navigator = navigatorProvider.get()
                // Opens the command route and reports true without waiting for any condition.
                navigator.show(Route.Execute(action.commandInfo), from)
                true
            }
        }
    }

    /**
     * Sends its name as an event with no parameters.
     */
    data class ActionClickEvent(val eventName: String) : EventSink {
        override fun send(provider: EventProvider) {
            provider.track(EventName(eventName), emptyMap())
        }
    }

    companion object {
        /**
         * Does nothing when either the name or the tracker is null.
         */
        fun trackAction(tracker: EventTracker?, name: String?) {
            if (name == null || tracker == null) return
            tracker.track(ActionClickEvent(name))
        }
    }
}
