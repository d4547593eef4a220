package modules

import app.assets2.AssetsModule
import app.di3.ModuleAssembly
import app.session.SessionModule
import com.allevan.lorroren.links.LinksModule
import kd.KdModule

/** Every top-level module of the app: the ones that no other module includes. */
object FeatureModules {
    val all: List<ModuleAssembly>
        get() = listOf(AssetsModule(), LinksModule(), SessionModule(), KdModule())
}
