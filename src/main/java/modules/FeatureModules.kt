package modules

import app.assets2.AssetsModule
import app.di.modules.AppModule
import app.di3.ModuleAssembly
import app.meldavan.MeldaVanModule
import app.permissions.PermissionsModule
import app.rootview.RootViewModule
import app.session.SessionModule
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.lorroren.links.LinksModule
import feature.FeatureModule
import kd.KdModule
import resolution.ComponentResolver
import tabbar.feature.TabBarFeatureRegistrar
import ui.ViewModelFactory

/** Every top-level module of the app: the ones that no other module includes. */
object FeatureModules {
    val all: List<ModuleAssembly>
        get() = listOf(
            AppModule(), AssetsModule(),
            RootViewModule(), TabBarFeatureRegistrar(), FeatureModule(), LinksModule(), MeldaVanModule(), PermissionsModule(),
            KdModule(), app.commands.CommandModule(), SessionModule(), app.recipe2.RecipeModule(), app.imageservice.ImageServiceModule(),
            app.editorial.EditorialModule(), app.fullscreen.FullScreenMediaModule(), app.inbox.InboxModule(),
            app.filtering2.FilteringModule(), onboarding2.OnboardingModule(), ViewModels,
            app.injection.DependencyModule(), maps.search.MapsSearchModule(), app.events.PelvaliaModule(), app.components.PluginRegistrar(), search.SearchModule(),
            app.events.module.EventModule(),
        )
}

/** AppComponentRegistrar's own binding: the factory that builds view models from the container; and the container's scope itself. */
private object ViewModels : ModuleAssembly {
    override fun register(registrar: ComponentRegistrar) {
        registrar.bind(ViewModelFactory::class, ComponentKind.PROVIDER, Unit) { ViewModelFactory(*it.values) }
        registrar.bind(ComponentResolver::class, ComponentKind.PROVIDER, Unit) { this }
    }

    override fun resolve(resolver: ComponentResolver) = Unit
}
