package automationbinding

import app.utils.CallResult
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.event.automation.Automation
import injection.ParametersHolder
import resolution.ComponentResolver

/** Binds automations: the AutomationManager resolves an [Automation] by its [Automation.Key]. */
object ConfigStore {
    /** Registers [factory] as the automation run for [key] (a PROVIDER: a new one each run). */
    @JvmStatic
    fun registerAutomation(
        registrar: ComponentRegistrar,
        key: Automation.Key,
        factory: (ComponentResolver, ParametersHolder) -> Automation,
    ) {
        registrar.register(Automation::class, ComponentKind.PROVIDER, key, factory)
    }
}
