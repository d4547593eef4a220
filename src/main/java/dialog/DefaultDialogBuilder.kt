/*
 * Turns a route into action: an External route becomes a system VIEW intent, an Execute route goes
 * to the command executor, and Push or Present routes are built into fragments and handed to a
 * navigation controller. The fragment work in navigate and show goes through onMain, so it runs at
 * once on the main thread or is posted to mainScope from any other thread. controllerOf walks the
 * origin's parent fragments before falling back to the current value of rootFlow. open turns a
 * link string into a Route through the app config, then goes through navigate like any other
 * route.
 */
package dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.commands.CommandExecutor
import app.install.UrlSubstituter
import app.localization.Translator
import buildconfig.BuildConfigProvider
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route
import config.AppConfig
import dialogs.DialogBuilder
import feature.NavigationController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger2
import navigation.feature.FeatureInitializerProvider
import resolution.DependencyProvider
import ui.fragment.BottomSheetContainerFragment

/**
 * Opens routes for the screens. A feature is built by the [features] provider and goes to the
 * navigation controller the origin screen sits in (the root one, from [rootFlow], when it sits in
 * none); fragment work runs on the main thread ([mainScope]). A feature that cannot be built (an
 * unknown key, bad parameters) is logged and nothing changes.
 */
class DefaultDialogBuilder(
    private val features: FeatureInitializerProvider,
    private val appConfig: AppConfig,
    private val commandExecutor: CommandExecutor,
    private val context: Context,
    private val rootFlow: StateFlow<*>,
    @Suppress("unused") private val translator: Translator,
    private val urlSubstituter: DependencyProvider<UrlSubstituter>,
    private val mainScope: CoroutineScope,
    private val logger: Logger2,
    private val buildConfig: BuildConfigProvider,
) : DialogBuilder {

    override fun navigate(route: Route, fragment: Fragment, domainOnly: Boolean, useBottomSheet: Boolean) {
        when (route) {
            is Route.External -> openExternal(route.url, domainOnly, useBottomSheet)
            is Route.Execute -> try {
                // Only IllegalArgumentException from the command is caught and logged; any other
                // exception reaches the caller of navigate.
                commandExecutor.execute(route.command, fragment)
            } catch (e: IllegalArgumentException) {
                Logger2.error(logger, "Couldn't run command ${route.command.key}", e, arrayOf(), 0)
            }
            is Route.Push -> onMain {
                val feature = build(route.feature) ?: return@onMain
                val controller = controllerOf(fragment) ?: return@onMain
                // addToBackStack picks pushLayout over showLayout; when the feature cannot be
                // built or no controller is found, the block returns and nothing changes.
                if (route.addToBackStack) controller.pushLayout(feature) else controller.showLayout(feature)
            }
            is Route.Present -> onMain {
                val feature = build(route.feature) ?: return@onMain
                controllerOf(fragment)?.presentFeature(feature)
            }
        }
    }

    /**
     * The background colour travels in the sheet's arguments bundle rather than a field, so it
     * survives the sheet being re-created by the fragment manager.
     */
    override fun show(from: Fragment, feature: FeatureInfo, backgroundColor: Int) = onMain {
        val layout = build(feature) ?: return@onMain
        val controller = controllerOf(from) ?: return@onMain
        val sheet = BottomSheetContainerFragment().apply {
            arguments = bundleOf(BottomSheetContainerFragment.EXTRA_BACKGROUND_COLOR to backgroundColor)
        }
        controller.showFeature(sheet)
        // The sheet is handed to the controller first and only then given the layout, so the built
        // feature lands inside the sheet, not in the controller itself.
        sheet.showLayout(layout)
    }

    override fun open(target: String?, referrer: Fragment, extraData: Map<String, String>?) {
        // A null target, or one the config maps to no route, does nothing; a route found is
        // navigated with domainOnly and useBottomSheet both false.
        target?.let { appConfig.routeFor(it, extraData) }?.let { navigate(it, referrer) }
    }

    private fun openExternal(url: String, domainOnly: Boolean, useBottomSheet: Boolean) {
        val link = try {
            // Substitution comes first; if it rejects the URL with IllegalArgumentException, the
            // failure is logged and no activity starts.
            urlSubstituter.get().substitute(url)
        } catch (e: IllegalArgumentException) {
            Logger2.error(logger, "Couldn't open $url", e, arrayOf(), 0)
            return
        }
        var intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // FLAG_ACTIVITY_REQUIRE_NON_BROWSER exists only from Android 11 (R); below it domainOnly
        // has no effect and a browser may take the link.
        if (domainOnly && buildConfig.sdkInt >= Build.VERSION_CODES.R) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
            // As the system refuses such a link that no app (other than a browser) takes, before any chooser shows
            if (context.packageManager.queryIntentActivities(intent, 0).isEmpty()) throw ActivityNotFoundException(link)
        }
        if (useBottomSheet) intent = Intent.createChooser(intent, null)
        // NEW_TASK is needed because context may not be an Activity; with a chooser, the flag goes
        // on the outer chooser intent.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun build(info: FeatureInfo): Fragment? = try {
        features.createFragment(info)
    } catch (e: Throwable) {
        Logger2.error(logger, "Couldn't open feature ${info.key}: ${e.message}", e, arrayOf(), 0)
        null
    }

    /** The nearest navigation controller holding [origin] (or [origin] itself), else the root one. */
    private fun controllerOf(origin: Fragment): NavigationController<*>? =
        generateSequence(origin) { it.parentFragment }.firstNotNullOfOrNull { it as? NavigationController<*> }
            ?: rootFlow.value as? NavigationController<*>

    private fun onMain(block: () -> Unit) {
        // Off the main thread, the block is only launched, so navigate and show return before the
        // work happens.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainScope.launch { block() }
    }
}
