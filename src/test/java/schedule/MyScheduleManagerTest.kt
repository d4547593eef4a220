/*
 * Checks MyScheduleManager's add and remove, and that favourite ids persist in project storage. A
 * fake RemoteStateListener records every dispatched entry. A fake AutomationManager records the
 * key name of each automation it runs, and the settings map the add and remove feature keys to
 * "Add" and "Remove". Before each test the container binds the shared storage, so every manager
 * made by manager() sees the same project.
 */
package schedule

import app.automation.AutomationManager
import app.di3.ModuleAssembly
import app.install.PreferencesStorage
import app.install.UrlSubstituter
import app.remotestate.RemoteStateListener
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.core.remotestate.RemoteStateEntry
import com.allevan.event.automation.Automation
import com.allevan.event.recipe.EventConfiguration
import container.Container
import favorites.FavoriteItem
import injection.Injection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import recipe.SettingsStore
import registry.ModuleRegistry
import resolution.ComponentResolver
import resolution.DependencyProvider
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class MyScheduleManagerTest {
    private val storage = UrlSubstituter("fest", PreferencesStorage())
    /**
     * Copy-on-write lists take appends from whichever thread dispatches or runs an automation.
     */
    private val entries = CopyOnWriteArrayList<RemoteStateEntry>()
    private val ran = CopyOnWriteArrayList<String>()

    private val settings = SettingsStore().apply {
        state.value = EventConfiguration(
            featureInfo = mapOf(AddFavoriteKeys.key to Automation.Key("Add"), RemoveFavoriteKeys.key to Automation.Key("Remove")),
        )
    }

    private val automations = object : AutomationManager {
        override fun resolveAutomation(key: Automation.Key) = object : Automation {
            override suspend fun execute() { ran += key.name }
        }

        // Launched on Dispatchers.Unconfined, so execute runs at once in the caller's thread.
        // "ran" is therefore filled before add or remove returns, and the assertions need no
        // waiting.
        override suspend fun queue(automation: Automation): Job =
            CoroutineScope(Dispatchers.Unconfined).launch { automation.execute() }
    }

    /**
     * The smallest FavoriteItem: only its id matters to the manager.
     */
    private class Item(override val itemId: Long) : FavoriteItem<Long>

    @Before
    fun container() {
        val registry = ModuleRegistry()
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(UrlSubstituter::class, ComponentKind.SINGLETON, Unit) { storage }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
    }

    /**
     * The manager's own scope is also unconfined, which keeps its work synchronous with the test's
     * calls.
     */
    private fun manager() = MyScheduleManager(
        object : RemoteStateListener { override fun dispatch(entry: RemoteStateEntry) { entries += entry } },
        DependencyProvider(UrlSubstituter::class, Injection.scope(), Unit),
        automations, settings, CoroutineScope(Dispatchers.Unconfined),
    )

    @Test
    fun aRepeatedAddChangesNothingAndTheIdsStayInTheProject() {
        val manager = manager()
        manager.add(Item(7))
        // Adding an id that is already present must dispatch no second entry and run no second
        // "Add", as the next three assertions check.
        manager.add(Item(7))
        assertEquals(setOf(7L), manager.getFavoriteIds())
        assertEquals(1, entries.size)
        assertEquals(listOf("Add"), ran)
        // A new manager reads the same project storage.
        assertTrue(manager().containsId(7))

        manager.remove(Item(7))
        // A fresh manager sees the removal too, so remove writes through to project storage.
        assertEquals(emptySet<Long>(), manager().getFavoriteIds())
        assertEquals(listOf("Add", "Remove"), ran)
        assertEquals(2, entries.size)
    }
}
