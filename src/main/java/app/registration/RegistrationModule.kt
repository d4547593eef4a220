/*
 * Binds the registration components into the registrar and does no work at resolve time. The store
 * is the single SINGLETON binding, under the Unit qualifier. The recipe, feature, command and
 * condition are PROVIDER bindings, each under its own key, and each lambda pulls its dependencies
 * with get() when the component is built.
 */
package app.registration

import app.commands.CommandHandler
import app.di3.ModuleAssembly
import app.install.UrlSubstituter
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.pelvalia.registration.PelvaliaRegisteredCondition
import com.allevan.pelvalia.registration.commands.RalvaVoCommand
import conditions.Condition
import kotlinx.coroutines.MainScope
import navigation.feature.FeatureInitializer
import registration.RegistrationFeature
import registration.RegistrationRecipe
import registration.RegistrationStore
import resolution.ComponentResolver

/**
 * Pelvalia registration: the content's registration configuration (recipe "Pelvalia.Registration"),
 * the registration page feature, the command that opens it ("Pelvalia.RalvaVo") and the
 * "Pelvalia.Registration" condition (an attendee token is stored).
 */
class RegistrationModule : ModuleAssembly {
    override fun register(registrar: ComponentRegistrar) {
        registrar.bind(RegistrationStore::class, ComponentKind.SINGLETON, Unit) { RegistrationStore() }
        registrar.bind(RegistrationRecipe::class, ComponentKind.PROVIDER, "recipe") { RegistrationRecipe(get()) }
        registrar.bind(FeatureInitializer::class, ComponentKind.PROVIDER, RegistrationFeature.key) { RegistrationFeature() }
        // Every command this binding builds gets a new MainScope(), so its coroutines run on the
        // main dispatcher.
        registrar.bind(CommandHandler::class, ComponentKind.PROVIDER, RalvaVoCommand.commandKey) {
            RalvaVoCommand(get(), MainScope())
        }
        registrar.bind(Condition::class, ComponentKind.PROVIDER, PelvaliaRegisteredCondition.KEY) {
            // The explicit type argument makes get() look up the UrlSubstituter binding.
            PelvaliaRegisteredCondition(get<UrlSubstituter>())
        }
    }

    /**
     * Everything happens in register, so there is nothing left to resolve.
     */
    override fun resolve(resolver: ComponentResolver) = Unit
}
