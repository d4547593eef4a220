package app.install

import android.content.Context
import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import buildconfig.BuildConfigProvider
import com.allevan.core.content.initialcontent.RunConfiguration
import container.Container
import content.async.NamespaceProvider
import injection.Injection
import keystore.AndroidKeyStoreStandIn
import kotlinx.serialization.json.Json
import logging.LoggerProvider
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver

/**
 * Starts the container with the local storage module, as the app does, plus the few bindings other modules
 * give it (context, run configuration of project "kiba", build configuration, namespace, the plain Json).
 */
object StorageTestHost {
    fun start(vararg modules: ModuleAssembly): ComponentResolver {
        AndroidKeyStoreStandIn.install()
        val registry = ModuleRegistry()
        registry.add(LocalStorageModule(), Outside, *modules)
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        return Injection.scope()
    }

    private object Outside : ModuleAssembly {
        override fun register(registrar: ComponentRegistrar) {
            registrar.bind(Context::class, ComponentKind.SINGLETON, Unit) { RuntimeEnvironment.getApplication() }
            registrar.bind(RunConfiguration::class, ComponentKind.SINGLETON, Unit) {
                RunConfiguration(RunConfiguration.Content("initial.zip", 1, 1, "kiba"))
            }
            registrar.bind(NamespaceProvider::class, ComponentKind.SINGLETON, Unit) {
                object : NamespaceProvider {
                    override fun getNamespace(): String? = null
                }
            }
            registrar.bind(BuildConfigProvider::class, ComponentKind.SINGLETON, Unit) {
                object : BuildConfigProvider {
                    override val sdkInt = 35
                    override val manufacturer = "robolectric"
                    override val model = "robolectric"
                    override val osVersion = "15"
                }
            }
            registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json { ignoreUnknownKeys = true } }
        }

        override fun resolve(resolver: ComponentResolver) {}
    }
}
