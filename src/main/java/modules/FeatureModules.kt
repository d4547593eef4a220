package modules

import app.assets2.AssetsModule
import app.di.modules.AppModule
import app.di3.ModuleAssembly
import app.meldavan.MeldaVanModule
import app.permissions.PermissionsModule
import app.rootview.RootViewModule
import app.session.SessionModule
import com.allevan.lorroren.links.LinksModule
import feature.FeatureModule
import kd.KdModule
import tabbar.feature.TabBarFeatureRegistrar

/** Every top-level module of the app: the ones that no other module includes. */
object FeatureModules {
    val all: List<ModuleAssembly>
        get() = listOf(
            AppModule(), AssetsModule(),
            RootViewModule(), TabBarFeatureRegistrar(), FeatureModule(), LinksModule(), MeldaVanModule(), PermissionsModule(),
            KdModule(), app.commands.CommandModule(), SessionModule(), app.recipe2.RecipeModule(), app.imageservice.ImageServiceModule(),
            app.editorial.EditorialModule(), app.fullscreen.FullScreenMediaModule(), app.inbox.InboxModule(),
            app.filtering2.FilteringModule(),
        )
}
