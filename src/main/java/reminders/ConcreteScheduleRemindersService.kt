/*
 * Schedules one-off WorkManager notifications a chosen number of minutes before each favorited
 * schedule item ends. An outer collector follows configuration changes and restarts an inner job.
 * That job combines the stored reminder offset with reminderOffsets changes. On each emission it
 * cancels all tagged work, snaps the stored offset to a configured interval, then enqueues one
 * request per eligible item. The ReminderCallback methods feed this loop: a change writes the
 * offset and a clear restarts collection.
 */
package reminders

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.allevan.event.reminders.notifications.NotificationWorker
import recipe.SettingsStore as ConfigurationProvider
import resolution.DependencyProvider
import favorites.FavoritesCollection
import app.config.AppFeatureHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.localization.Translator
import app.reminders.ReminderCallback
import panel.config.PanelConfig
import app.projects.util.NorriTiaUtils
import preferences.AppPreferences as ReminderSettings
import app.schedule.data.ScheduleDataSource
import executors.AsyncExecutor
import app.timezone.TimeZoneProvider
import translation.translateOrNull
import app.install.UrlSubstituter
import java.time.Duration
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

class ConcreteScheduleRemindersService(
    private val workManager: WorkManager,
    private val scope: CoroutineScope,
    private val settings: AsyncExecutor,
    private val timeZoneProvider: TimeZoneProvider,
    private val stringResolver: Translator,
    private val configurationProvider: ConfigurationProvider,
    private val scheduleItemRepository: ScheduleDataSource,
    private val componentProvider: DependencyProvider<UrlSubstituter>,
    private val featureFlags: AppFeatureHost,
    private val reminderOffsets: FavoritesCollection<Long>
) : ReminderCallback {

    /**
     * Holds the inner collection, so each configuration emission can cancel the previous one
     * before starting another.
     */
    private var collectJob: Job? = null

    override fun onReminderChanged(offset: Int) {
        // The inner collector observes reminderCount.flow, so storing the offset here is what
        // drives rescheduling.
        getReminderSettings().reminderCount.set(offset)
    }

    override fun onReminderCleared() = collectScheduleReminders()

    fun collectScheduleReminders() {
        // Only this outer collection runs on the executor's dispatcher; the inner launch uses the
        // scope's own context.
        scope.launch(settings.dispatcher) {
            configurationProvider.configurations.collectLatest {
                collectJob?.cancel()
                collectJob = scope.launch {
                    val reminderCount = getReminderSettings().reminderCount
                    // The reminderOffsets value is ignored and only forces a reschedule;
                    // collectLatest cancels a scheduling pass still running when a new value
                    // arrives.
                    combine(reminderCount.flow, reminderOffsets.changes()) { offset, _ -> offset }
                        .collectLatest { offset ->
                            val data = configurationProvider.configuration.current()?.reminders?.intervals
                            // Drop the previously scheduled reminders before scheduling again
                            workManager.cancelAllWorkByTag(NotificationWorker.TAG)
                            // With intervals [5, 15, 30], an offset of 10 becomes 15 and 45
                            // becomes 30; with no intervals it becomes -1.
                            if (offset != null) {
                                var adjusted = offset
                                val intervals = configurationProvider.configuration.current()
                                    ?.reminders?.intervals
                                    ?.map { it.minutes }
                                    ?.sorted()
                                    ?: emptyList()
                                // Snap to the nearest configured interval, or -1 when none exist
                                if (!intervals.contains(adjusted)) {
                                    adjusted = intervals.firstOrNull { it >= adjusted }
                                        ?: intervals.lastOrNull()
                                        ?: -1
                                }
                                // Runs even when the offset already matched, writing the same
                                // value back.
                                getReminderSettings().reminderCount.set(adjusted)
                            }
                            // Scheduling needs configured intervals, a successful feature config
                            // and a non-negative offset, so the -1 sentinel disables reminders; it
                            // uses the offset as received.
                            if (!data.isNullOrEmpty() && featureFlags.config is PanelConfig.Success &&
                                offset != null && offset >= 0
                            ) {
                                scheduleReminders(offset, workManager)
                            }
                        }
                }
            }
        }
    }

    private suspend fun scheduleReminders(
        count: Int,
        workManager: WorkManager,
    ) {
        // Takes one snapshot of the favorite items; later changes to them reach here only through
        // a new emission.
        val ids = getReminderSettings().favorites.ids().toList()
        val scheduleItems = scheduleItemRepository.observeByIds(ids).first()

        scheduleItems.forEach { item ->
            val now = ZonedDateTime.now()
            val end = item.timeSlot.end
            // Items with no end time, or that have already ended, get no reminder.
            if (end == null || end.isBefore(now)) return@forEach

            val endTriggered = end.withZoneSameInstant(timeZoneProvider.timeZone)
            val durationToFinish = Duration.between(now, endTriggered).seconds

            // An item ending in 90 minutes (5400 s) with a 15-minute reminder gets 5400 - 900 =
            // 4500 s of delay.
            val delay = durationToFinish - count.toLong() * 60
            // A reminder point up to ten seconds in the past is still enqueued.
            if (delay < -10) return@forEach

            val scheduleItem = item.scheduleItem
            val name =
                stringResolver.translateOrKey(scheduleItem.name)
            val configuration = configurationProvider.configuration.current()

            val reminderInterval = configuration?.reminders?.intervals
                ?.firstOrNull { it.minutes == count }
            // The label comes from the interval whose minutes equal count; its first "%@" is
            // replaced by the item name.
            val label = stringResolver.translateOrNull(reminderInterval?.label)
                ?.replaceFirst("%@", name)

            // No work is enqueued when no interval matches or its label has no translation.
            label?.let { title ->
                val data = Data.Builder()
                    .putString("key.title", title)
                    .putLong("key.scheduleItemId", scheduleItem.itemId)
                    .build()

                // The shared tag lets the next pass cancel this request before rescheduling.
                val notification =
                    OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                        .setInitialDelay(delay, TimeUnit.SECONDS)
                        .setInputData(data)
                        .addTag(NotificationWorker.TAG)
                        .build()

                workManager.enqueue(listOf(notification))
            }
        }
    }

    /**
     * Looked up from the provider's projectContext on every call instead of being kept in a field.
     */
    private fun getReminderSettings(): ReminderSettings =
        NorriTiaUtils.getLocationServiceInstance(componentProvider.get().projectContext)
}
