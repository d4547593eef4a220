/*
 * Binds test automations under keys in a fresh container and drives the concrete automation
 * manager on a background scope. One test checks that a second automation waits until the first
 * finishes. The other checks that an unbound key or a missing map gives null.
 */
package app.automation

import com.allevan.event.automation.Automation
import container.Container
import injection.Injection
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.delay
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import util.runAutomation
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class AutomationManagerTest {
    /**
     * Synchronized because the automations append from Dispatchers.Default threads while the test
     * thread reads.
     */
    private val order = Collections.synchronizedList(ArrayList<String>())

    private fun manager(vararg automations: Pair<Automation.Key, Automation>): AutomationManager {
        val registry = ModuleRegistry()
        automations.forEach { (key, automation) ->
            registry.registrar.bind(Automation::class, binding.ComponentKind.PROVIDER, key) { automation }
        }
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        val scope = Injection.scope()
        // Dispatchers.Default runs the automations off the thread held by the test's runBlocking.
        return ConcreteAutomationManager(scope, scope.logger, CoroutineScope(Dispatchers.Default))
    }

    @Test
    fun automationsRunOneAfterAnother() = runBlocking {
        val firstMayEnd = CompletableDeferred<Unit>()
        val first = object : Automation {
            override suspend fun execute() {
                order += "first started"
                // Holds the first automation open until the test releases it.
                firstMayEnd.await()
                order += "first ended"
            }
        }
        val second = object : Automation {
            override suspend fun execute() {
                order += "second"
            }
        }
        val manager = manager(Automation.Key("First") to first, Automation.Key("Second") to second)
        manager.runAutomation(mapOf("add" to Automation.Key("First")), "add")
        val queued = launch { manager.runAutomation(mapOf("remove" to Automation.Key("Second")), "remove")!!.join() }
        // Gives the second run time to start if the manager did not queue it, yet it must still
        // come after "first ended".
        delay(200)
        firstMayEnd.complete(Unit)
        queued.join()
        assertEquals(listOf("first started", "first ended", "second"), order.toList())
    }

    @Test
    fun aKeyWithoutAutomationGivesNothing() = runBlocking {
        val manager = manager()
        // Nothing is bound, so resolving gives null. Running gives null both for an action whose
        // key resolves to nothing and for a null map.
        assertNull(manager.resolveAutomation(Automation.Key("Nowhere")))
        assertNull(manager.runAutomation(mapOf("add" to Automation.Key("Nowhere")), "add"))
        assertNull(manager.runAutomation(null, "add"))
    }
}
