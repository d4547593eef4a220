package app.automation

import com.allevan.event.automation.Automation
import kotlinx.coroutines.Job

/** Finds automations by key and runs them one after another. */
interface AutomationManager {
    /** The automation bound under [key], or null when none resolves. */
    fun resolveAutomation(key: Automation.Key): Automation?

    /** Starts [automation] once the one queued before it has finished. */
    suspend fun queue(automation: Automation): Job
}
