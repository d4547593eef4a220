/*
 * Builds the my-activities favourites through the module factory over a registry of recording
 * fakes, then checks that adding and removing items changes the id set and dispatches a
 * remote-state entry. A repeated add changes nothing and sends nothing. The configured automation
 * runs once. A second test checks the key and JSON value that MyItemsStateEntry produces for each
 * kind and id type. The dispatched entries, the executed automation keys and the settings live in
 * test fields. So a test sets its configuration before calling myActivities, and then reads what
 * the fakes recorded.
 */
package features

import app.automation.AutomationManager
import app.event.MyItemsStateEntry
import app.events.module.MyActivitiesFavoritesFactory
import app.install.LocalStorageBackend
import app.install.StorageKey
import app.install.UrlSubstituter
import app.remotestate.RemoteStateListener
import binding.ComponentKind
import com.allevan.core.remotestate.RemoteStateEntry
import com.allevan.event.automation.Automation
import com.allevan.event.recipe.EventConfiguration
import container.Container
import executors.AsyncExecutor
import favorites.FavoriteItem
import geomap.getResolver
import injection.Injection
import injection.ParametersHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.serialization.json.JsonPrimitive
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import recipe.SettingsStore
import registry.ModuleRegistry

@RunWith(RobolectricTestRunner::class)
class MyActivitiesFavoritesTest {
    /**
     * Every remote-state entry the fake listener receives, in dispatch order.
     */
    private val sent = mutableListOf<RemoteStateEntry>()
    /**
     * Keys of the automations the fake manager has executed, in order.
     */
    private val run = mutableListOf<Automation.Key>()
    private val settings = SettingsStore()
    private val quizNight = object : FavoriteItem<Long> { override val itemId = 4L }

    /** "MyActivities" as EventModule's factory builds it, over an in-memory storage. */
    private fun myActivities(): MyActivitiesFavorites {
        val registry = ModuleRegistry()
        // Plays the device storage behind the url substituter, and lives only for one call of
        // myActivities.
        val stored = HashMap<StorageKey, String>()
        val backend = object : LocalStorageBackend {
            override fun contains(storageKey: StorageKey) = storageKey in stored
            override fun get(storageKey: StorageKey) = stored[storageKey]
            override fun put(storageKey: StorageKey, str: String) { stored[storageKey] = str }
        }
        with(registry.registrar) {
            bind(UrlSubstituter::class, ComponentKind.SINGLETON, Unit) { UrlSubstituter("demo", backend) }
            bind(RemoteStateListener::class, ComponentKind.SINGLETON, Unit) {
                object : RemoteStateListener { override fun dispatch(entry: RemoteStateEntry) { sent += entry } }
            }
            bind(AutomationManager::class, ComponentKind.SINGLETON, Unit) {
                object : AutomationManager {
                    override fun resolveAutomation(key: Automation.Key) =
                        object : Automation { override suspend fun execute() { run += key } }
                    /**
                     * Executes the automation before returning, so run already holds its key when
                     * queue returns.
                     */
                    override suspend fun queue(automation: Automation): Job { automation.execute(); return Job() }
                }
            }
            bind(SettingsStore::class, ComponentKind.SINGLETON, Unit) { settings }
            // The unconfined dispatcher starts work on the calling thread, so work launched
            // through this executor begins before the call that launched it returns.
            bind(AsyncExecutor::class, ComponentKind.SINGLETON, Unit) { AsyncExecutor(Dispatchers.Unconfined) }
        }
        // The container wraps this registry, and it is installed before the factory is invoked
        // below.
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        return MyActivitiesFavoritesFactory.INSTANCE.invoke(getResolver(), ParametersHolder())
    }

    @Test
    fun aRepeatedAddKeepsOneEntryAndRunsTheConfiguredAutomationOnce() {
        // Must be set before myActivities builds the favourites. Only ADD maps to an automation,
        // AddSlots, and no automation is configured for a removal.
        settings.state.value = EventConfiguration(featureInfo = mapOf(MyActivitiesFavorites.ADD to Automation.Key("AddSlots")))
        val favourites = myActivities()

        favourites.add(quizNight)
        // Adding the same item twice keeps one id and sends one entry. The automation runs only
        // once.
        favourites.add(quizNight)

        assertEquals(setOf(4L), favourites.getFavoriteIds())
        assertEquals(1, sent.size)
        assertEquals("my_activities", sent[0].key)
        assertEquals(listOf(Automation.Key("AddSlots")), run)

        favourites.remove(quizNight)
        assertEquals(emptySet<Long>(), favourites.getFavoriteIds())
        // The removal sends the second entry, so sent grows from 1 to 2.
        assertEquals(2, sent.size)
        // No automation is configured for a removal: the heart still changes.
        assertEquals(1, run.size)
    }

    @Test
    fun myItemsStateEntryNamesEachKindAndKeepsItsIdType() {
        // The second argument picks the kind: 1 gives my_performers, 2 gives my_schedule_items and
        // 0 gives my_activities.
        val performers = MyItemsStateEntry(setOf("ada-lane"), 1)
        val schedule = MyItemsStateEntry(setOf(7), 2)
        val activities = MyItemsStateEntry(setOf(4L), 0)

        assertEquals("my_performers", performers.key)
        assertEquals("[\"ada-lane\"]", performers.value.toString())
        assertEquals("my_schedule_items", schedule.key)
        // The Int id 7 is compared with a Long primitive of 7, and the Long 4 prints as [4].
        assertEquals(JsonPrimitive(7L), (schedule.value as kotlinx.serialization.json.JsonArray)[0])
        assertEquals("my_activities", activities.key)
        assertEquals("[4]", activities.value.toString())
    }
}
