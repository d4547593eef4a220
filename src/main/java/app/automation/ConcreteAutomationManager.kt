/*
 * Resolves automations by key and runs queued automations one after another. Each launched job
 * first joins the job queued before it. The shared queueJob field, guarded by this instance's
 * lock, always points at the newest job in that chain.
 */
package app.automation

import app.utils.CallResult
import com.allevan.event.automation.Automation
import logging.Logger2 as Logger
import logging.error
import injection.ParametersHolder
import resolution.ComponentResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ConcreteAutomationManager(
    private val resolver: ComponentResolver,
    private val logger: Logger,
    private val coroutineScope: CoroutineScope
) : AutomationManager {

    var queueJob: Job? = null

    override fun resolveAutomation(key: Automation.Key): Automation? {
        return try {
            CallResult.unwrap(resolver.resolve(Automation::class, key, ParametersHolder(*arrayOf<Any?>()))) as Automation?
        } catch (e: Throwable) {
            logger.error("Failed to resolve automation for key $key", e)
            null
        }
    }

    // Waits for the previously queued automation before launching the next one.
    override suspend fun queue(automation: Automation): Job {
        val previous: Job?
        val automationJob: Job
        // Reading the old tail and storing the new one under one lock stops two concurrent callers
        // from chaining onto the same job.
        synchronized(this) {
            previous = queueJob
            automationJob = coroutineScope.launch {
                previous?.join()
                automation.execute()
            }
            queueJob = automationJob
        }
        // Clears the tail only if no later call has replaced it, so a finished job never unlinks a
        // newer one.
        automationJob.invokeOnCompletion { synchronized(this) { if (queueJob === automationJob) queueJob = null } }
        // The caller suspends until the earlier automation ends, not this one. Join the returned
        // job to wait for it.
        previous?.join()
        return automationJob
    }
}
