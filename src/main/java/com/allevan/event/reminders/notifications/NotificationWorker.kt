package com.allevan.event.reminders.notifications

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.allevan.newyorkcomiccon.R

/**
 * A schedule reminder that fell due: posts one notification titled with the input's "key.title" on
 * the app's default channel. The schedule item's id ("key.scheduleItemId") tells one reminder's
 * notification from another's, so reminders of different items do not replace each other.
 */
class NotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val title = inputData.getString(KEY_TITLE) ?: return Result.failure()
        val itemId = inputData.getLong(KEY_SCHEDULE_ITEM_ID, 0L)
        val notification = NotificationCompat.Builder(
            applicationContext,
            applicationContext.getString(R.string.default_notification_channel_id),
        )
            .setSmallIcon(R.drawable.ic_notif)
            .setContentTitle(title)
            .setAutoCancel(true)
            .build()
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(TAG, itemId.toInt(), notification)
        return Result.success()
    }

    companion object {
        const val KEY_TITLE = "key.title"
        const val KEY_SCHEDULE_ITEM_ID = "key.scheduleItemId"
        const val TAG = "tag.scheduleReminders"
    }
}
