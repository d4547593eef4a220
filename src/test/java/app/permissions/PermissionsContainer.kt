/*
 * Builds a ModuleRegistry with a base module for the permission tests, installs a new Container as
 * Injection.container, and loads the registry, so each call replaces the container the tests look
 * up from.
 */
package app.permissions

import android.content.Context
import androidx.fragment.app.Fragment
import app.di3.ModuleAssembly
import app.install.UrlSubstituter
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route
import container.Container
import dialogs.DialogBuilder
import injection.Injection
import kotlinx.serialization.json.Json
import logging.LoggerProvider
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver

/** The container the permission tests start: the application, Json, [substituter], a silent DialogBuilder, [more], then [modules]. */
internal fun startContainer(substituter: UrlSubstituter, vararg modules: ModuleAssembly, more: ComponentRegistrar.() -> Unit = {}) {
    val registry = ModuleRegistry()
    registry.add(object : ModuleAssembly {
        override fun register(registrar: ComponentRegistrar) {
            registrar.bind(Context::class, ComponentKind.SINGLETON, Unit) { RuntimeEnvironment.getApplication() }
            registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
            // Json is bound twice: once unqualified and once under "localStorage".
            registrar.bind(Json::class, ComponentKind.SINGLETON, "localStorage") { Json }
            registrar.bind(UrlSubstituter::class, ComponentKind.SINGLETON, Unit) { substituter }
            // Navigation and panel calls do nothing, so no fragments are shown in these tests.
            registrar.bind(DialogBuilder::class, ComponentKind.SINGLETON, Unit) {
                object : DialogBuilder {
                    override fun navigate(route: Route, fragment: Fragment, domainOnly: Boolean, useBottomSheet: Boolean) {}
                    override fun show(from: Fragment, feature: FeatureInfo, backgroundColor: Int) {}
                    override fun open(target: String?, referrer: Fragment, extraData: Map<String, String>?) {}
                }
            }
            // The caller's extra bindings run inside the same register call, after the base ones.
            registrar.more()
        }
        override fun resolve(resolver: ComponentResolver) {}
    }, *modules)
    // The new container is installed first, and load() then runs with an empty list.
    Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
    registry.load(emptyList())
}
