package reminders

import android.Manifest
import android.app.NotificationManager
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import app.reminders2.ReminderIntervalOptionView
import com.allevan.app.WholeAppTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From the app's start (link "schedule"): the reminders icon shows the intervals, once; after the 15-minute pick the
 * toggles of an ended item (Friday's Drawing Workshop) and a coming one (Sunday's) leave one request, whose run posts
 * the reminder.
 */
@Config(qualifiers = "h1600dp")
class ScheduleRemindersScreenTest : WholeAppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val workManager get() = WorkManager.getInstance(app) as WorkManagerImpl
    private fun sheet() = ShadowDialog.getLatestDialog()!!.window!!.decorView
    private fun rows() = views(sheet()).filterIsInstance<ReminderIntervalOptionView>()

    @Test
    fun theFifteenMinutePickRemindsOfTheComingItemAlone() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        start("kiba://schedule")
        await { "Drawing Workshop" in texts() }
        tap("search") // the reminders icon, as KibaToolbar.setAction describes it
        await { rows().size == 3 }
        assertEquals(listOf("ends in 5 minutes", "ends in 15 minutes", "ends in 1 hour"), rows().map { it.text.toString() })
        // With notifications off the sheet offers the system's settings; once they are on, a pick hides the offer.
        tap("Open settings", sheet())
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        notifications.setNotificationsEnabled(true)
        tap("ends in 15 minutes", sheet())
        await { rows()[1].isChecked && "Notifications are off" !in texts(sheet()) }
        ShadowDialog.getLatestDialog().onBackPressed()
        await { ShadowDialog.getShownDialogs().none { it.isShowing } }

        tap("Add to My Schedule Drawing Workshop")
        tap("Sun\n13")
        await { "Room B" in texts() }
        runFor(12) // a toggle ignores a second tap within a second
        tap("Add to My Schedule Drawing Workshop")
        // The prompt was shown once: the first add shows nothing.
        runFor(20)
        assertEquals(0, ShadowDialog.getShownDialogs().count { it.isShowing })

        val pending = { workManager.getWorkInfosByTag("tag.scheduleReminders").get().filter { !it.state.isFinished } }
        await { pending().isNotEmpty() }
        val spec = runBlocking(Dispatchers.IO) { workManager.workDatabase.workSpecDao().getWorkSpec(pending().single().id.toString())!! }
        assertEquals(3L, spec.input.getLong("key.scheduleItemId", 0))
        // Its delay is months away: the processor runs it now, as its scheduler would then.
        runBlocking(Dispatchers.IO) { workManager.processor.startWork(StartStopToken(WorkGenerationalId(spec.id, spec.generation))) }
        await { notifications.allNotifications.isNotEmpty() }
        assertEquals("Drawing Workshop ends in 15 minutes", notifications.allNotifications.single().extras.getCharSequence("android.title").toString())
    }
}
