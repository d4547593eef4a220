@file:JvmName("AutomationRunner")

package util

import app.automation.AutomationManager
import com.allevan.event.automation.Automation
import kotlinx.coroutines.Job

/**
 * Runs the automation that [automations] (the content's action → automation key map) names for
 * [action]; null when the content names none or none is bound under that key.
 */
suspend fun AutomationManager.runAutomation(automations: Map<String, Automation.Key>?, action: String): Job? =
    automations?.get(action)?.let { resolveAutomation(it) }?.let { queue(it) }
