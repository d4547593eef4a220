package notification

import android.content.Context

/** The app's notifications helper, which the main screen holds for the app's context. */
class NotificationHelper(val context: Context)
