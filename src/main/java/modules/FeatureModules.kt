package modules

import app.assets2.AssetsModule
import app.components.PluginRegistrar
import app.di.modules.AppModule
import app.di3.ModuleAssembly
import app.events.PelvaliaModule
import app.events.module.EventModule
import app.setup.AppComponentRegistrar
import maps.search.MapsSearchModule

/** Every top-level module of the app: the ones that no other module includes. */
object FeatureModules {
    val all: List<ModuleAssembly>
        get() = listOf(
            AppModule(), AppComponentRegistrar(), EventModule(), PelvaliaModule(), MapsSearchModule(), PluginRegistrar(),
            AssetsModule(),
        )
}
