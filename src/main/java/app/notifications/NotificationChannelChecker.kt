package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.lifecycle.ViewModel

import com.allevan.newyorkcomiccon.R

import app.config.AppFeatureHost

import app.install.UrlSubstituter

import app.reminders.ReminderCallback

import recipe.SettingsStore

import buildconfig.BuildConfigProvider

import resolution.DependencyProvider

import app.projects.util.NorriTiaUtils

/**
 * A ViewModel that reports whether notifications can be shown, reading the API level from sdkInfo
 * instead of directly from Build.VERSION.
 */
internal class NotificationChannelChecker(
    private val settings: SettingsStore,
    private val koinProvider: DependencyProvider<UrlSubstituter>,
    private val preferences: ReminderCallback,
    private val sdkInfo: BuildConfigProvider,
    private val appConfig: AppFeatureHost
) : ViewModel() {

    /**
     * Wrapped in lazy, so koinProvider.get() is not called until the value is first read.
     */
    private val locationWrapper = lazy {
        NorriTiaUtils.toLocationWrapper(koinProvider.get().projectContext)
    }

    /**
     * Returns false when the app's notifications are switched off; from API 26 it also returns
     * false when the default channel's importance is NONE.
     */
    fun isNotificationEnabled(context: Context): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationsEnabled = notificationManager.areNotificationsEnabled()
        // Notification channels exist only from Android O (API 26), so the channel check is
        // limited to those levels.
        if (notificationsEnabled && sdkInfo.sdkInt() >= Build.VERSION_CODES.O) {
            val channelId: String =
                context.getString(R.string.default_notification_channel_id)
            // This is null if the channel has not been created yet; null does not equal
            // IMPORTANCE_NONE, so the method then returns true.
            val channel: NotificationChannel? = notificationManager.getNotificationChannel(channelId)
            // A channel the user has blocked has importance NONE
            return channel?.importance != NotificationManager.IMPORTANCE_NONE
        }
        // Below O, or when notifications are off, the app-wide setting alone decides.
        return notificationsEnabled
    }
}
