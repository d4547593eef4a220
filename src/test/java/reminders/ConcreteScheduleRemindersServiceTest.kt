/*
 * Checks which reminder offset the service keeps for a requested one, and which work requests it
 * queues for the items in the user's schedule. Each test builds the service with fakes for
 * translation, schedule data, feature host and favorites, then calls onReminderCleared and
 * onReminderChanged. It then polls two things: the project's stored reminderCount, and the
 * unfinished WorkManager requests tagged "tag.scheduleReminders". The service works on a
 * background scope, so the tests wait before they assert, and they sleep briefly before counting
 * so that a late extra request would still show up.
 */
package reminders

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.config.AppFeatureHost
import app.config.AuthorizationStatusFlow
import app.di3.ModuleAssembly
import app.install.PreferencesStorage
import app.install.UrlSubstituter
import app.localization.Translator
import app.projects.util.NorriTiaUtils
import app.schedule.data.ScheduleDataSource
import app.schedule.timed.TimedScheduleItem
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.event.recipe.EventConfiguration
import com.allevan.event.scheduleItem.ScheduleItem
import container.Container
import executors.AsyncExecutor
import favorites.FavoritesCollection
import injection.Injection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import logging.LoggerProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import panel.config.PanelConfig
import recipe.SettingsStore
import registry.ModuleRegistry
import resolution.ComponentResolver
import resolution.DependencyProvider
import slots.TimeSlot
import java.time.ZoneOffset
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class ConcreteScheduleRemindersServiceTest {
    /**
     * One storage object serves the test and the service: the container's singleton binding
     * returns it, so the service's DependencyProvider and reminderCount() read and write the same
     * project.
     */
    private val storage = UrlSubstituter("fest", PreferencesStorage())
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the service's others. stop()
     * cancels the whole scope so that no work outlives the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Taken once, when the test instance is built. Every item time is relative to it, so the
     * service, which schedules a little later, sees slightly shorter delays.
     */
    private val now = ZonedDateTime.now(ZoneOffset.UTC)
    private val mySchedule = MutableStateFlow(setOf(1L, 2L))

    /**
     * The slot runs from 30 minutes before end until end. "Talk $id" is the name that fills the
     * "%@" of the translated template in the third test.
     */
    private fun item(id: Long, end: ZonedDateTime) = TimedScheduleItem(
        ScheduleItem(id, 1, 1, "Talk $id", null, null, emptyList(), emptyList(), emptyList()),
        TimeSlot(id, now, end.minusMinutes(30), end),
    )

    // Item 1 ends in two hours; item 2 has already ended.
    private var items = listOf(item(1, now.plusHours(2)), item(2, now.minusHours(1)))

    /**
     * Three configured intervals in minutes, each with the key "reminders.interval.N" that the
     * Translator fake recognises.
     */
    private val settings = SettingsStore().apply {
        state.value = EventConfiguration(
            EventConfiguration.Reminders(
                intervals = listOf(5, 15, 60).map { EventConfiguration.Interval(it, "reminders.interval.$it") },
            ),
        )
    }

    @Before
    fun container() {
        val registry = ModuleRegistry()
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(UrlSubstituter::class, ComponentKind.SINGLETON, Unit) { storage }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        // Injection.container must be set before service() runs, because service() calls
        // Injection.scope() to build its DependencyProvider.
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        // As the app's start-up provider does; under the test's application it has not run.
        val context = RuntimeEnvironment.getApplication()
        // Guarded because WorkManager throws on a second initialize call in the same process.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        // The offset's property is made here, once: LocalStorageDelegate's cache is not synchronized, so the service's
        // thread and the test's, asking for it at the same time, could each make one and miss the other's writes.
        reminderCount()
    }

    @After
    fun stop() = scope.cancel()

    /**
     * Reads the offset the service stored for the project. The second test shows that -1 is stored
     * when no interval is configured.
     */
    private fun reminderCount() = NorriTiaUtils.getLocationServiceInstance(storage.projectContext).reminderCount.value

    /**
     * Only requests that are not finished are counted, so requests that have already run or been
     * cancelled do not inflate the sizes asserted below.
     */
    private fun requests(): List<WorkInfo> =
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag("tag.scheduleReminders").get().filter { !it.state.isFinished }

    /**
     * Polls every 50 ms for up to 10 seconds. On timeout it simply returns, and the assertion that
     * follows reports the failure.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    private fun service() = ConcreteScheduleRemindersService(
            WorkManager.getInstance(RuntimeEnvironment.getApplication()), scope, AsyncExecutor(Dispatchers.Default),
            { ZoneOffset.UTC },
            object : Translator {
                // Only interval keys get a template, here "%@ ends soon". Every other key
                // translates to null, and translateOrKey then falls back to the key itself.
                override fun translate(str: String): String? = if (str.startsWith("reminders.interval.")) "%@ ends soon" else null
                override fun translateOrKey(str: String): String = translate(str) ?: str
            },
            settings,
            object : ScheduleDataSource {
                override fun observeItem(scheduleItemId: Long): Flow<*> = flowOf(items)
                override fun observeByName(activityName: String?): Flow<*> = flowOf(items)
                override fun observeFiltered(whereCause: String?): Flow<*> = flowOf(items)
                // The only source method that filters. The others return the whole item list.
                override fun observeByIds(ids: List<Long>): Flow<List<TimedScheduleItem>> = flowOf(items.filter { it.scheduleItem.itemId in ids })
            },
            DependencyProvider(UrlSubstituter::class, Injection.scope(), Unit),
            object : AppFeatureHost {
                // Throws, so any call to it during a test fails that call.
                override fun getNavigator(): AuthorizationStatusFlow = throw UnsupportedOperationException()
                override fun getConfig(): PanelConfig = PanelConfig.Success.INSTANCE
                override suspend fun observeFlag(viewCreatorCompat: androidx.fragment.app.FragmentActivity): Flow<Boolean> = flowOf(true)
            },
            object : FavoritesCollection<Long> {
                override fun getItemIds() = mySchedule.value
                override fun getItemsFlow() = mySchedule
            },
        )

    @Test
    fun anUnconfiguredOffsetSnapsUpAndOnlyTheFutureItemGetsARequest() {
        val service = service()
        // The same ids are put in the project's favorites, alongside the FavoritesCollection
        // fake's mySchedule.
        NorriTiaUtils.getLocationServiceInstance(storage.projectContext).favorites.favoriteIds().value = setOf(1L, 2L)
        service.onReminderCleared()
        // Worked case: item 1 ends at now+2h, so a 60-minute reminder falls at now+1h and is
        // queued. Item 2 ended an hour ago and gets no request.
        service.onReminderChanged(20)
        // 20 minutes is not configured: the next one up, 60, is kept.
        waitFor { reminderCount() == 60 && requests().isNotEmpty() }
        assertEquals(60, reminderCount())
        Thread.sleep(300)
        assertEquals(1, requests().size)
    }

    @Test
    fun withNoIntervalConfiguredTheOffsetBecomesMinusOneAndNothingIsScheduled() {
        // With an empty interval list there is no configured value to snap 20 up to.
        settings.state.value = EventConfiguration(EventConfiguration.Reminders(intervals = emptyList()))
        val service = service()
        service.onReminderCleared()
        service.onReminderChanged(20)
        waitFor { reminderCount() == -1 }
        assertEquals(-1, reminderCount())
        Thread.sleep(300)
        assertEquals(0, requests().size)
    }

    @Test
    fun aReminderDueUpToTenSecondsAgoIsKeptAndTitledWithTheItemsName() {
        // 15 minutes before their ends: item 1 in 100 minutes, item 2 about now (the scheduling takes some seconds), item 3 a minute ago.
        items = listOf(item(1, now.plusMinutes(115)), item(2, now.plusMinutes(15).plusSeconds(2)), item(3, now.plusMinutes(14)))
        mySchedule.value = setOf(1L, 2L, 3L)
        // Item 3's reminder, at now+14m-15m, is a minute past. So only items 1 and 2 are expected,
        // hence the wait for exactly two requests.
        NorriTiaUtils.getLocationServiceInstance(storage.projectContext).favorites.favoriteIds().value = setOf(1L, 2L, 3L)
        val service = service()
        service.onReminderCleared()
        service.onReminderChanged(15)
        waitFor { requests().size == 2 }
        Thread.sleep(300)
        // Each request's WorkSpec is read from WorkManager's own database, on the IO dispatcher,
        // to get its input data and initialDelay. Sorting by delay puts item 2 first.
        val specs = kotlinx.coroutines.runBlocking(Dispatchers.IO) { requests().map { (WorkManager.getInstance(RuntimeEnvironment.getApplication()) as androidx.work.impl.WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(it.id.toString())!! } }
            .sortedBy { it.initialDelay }
        assertEquals(listOf("Talk 2 ends soon", "Talk 1 ends soon"), specs.map { it.input.getString("key.title") })
        // Item 1 ends at now+115m, so its reminder comes 100 minutes ahead, 6000 s, within 15 s.
        assertEquals(6000.0, specs[1].initialDelay / 1000.0, 15.0)
        // Item 2's reminder is due at now+2 s. After a few seconds of scheduling the delay is
        // slightly negative, so any delay from -10 s to +2 s is accepted.
        assertEquals(-4.0, specs[0].initialDelay / 1000.0, 6.0)
    }
}
