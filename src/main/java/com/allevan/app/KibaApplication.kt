/*
 * Builds process-wide state at launch in a fixed order: a default notification channel, log
 * printers, then the dependency-injection container and its module registry. App setup runs next,
 * and the app service is started. The container must be assigned and the registry loaded before
 * anything is resolved through Injection.scope(). After that, content loading and remote-state
 * reporting run on appScope without holding up onCreate.
 */
package com.allevan.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.res.Configuration
import android.telephony.TelephonyManager
import app.di3.CoreModuleAssembly
import app.di3.ModuleAssembly
import buildconfig.BuildConfigProvider
import com.allevan.newyorkcomiccon.R
import common.resolve
import config.RemoteConfigProvider
import container.Container
import content.initial.ContentLoader
import content.async.AsyncContentManager
import kotlinx.coroutines.flow.first
import errors.ArchiveErrors
import injection.Injection
import injection.Parameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.LogPrinter
import logging.LoggerProvider
import modules.FeatureModules
import printers.AppLogPrinter
import printers.DebugLogPrinter
import registry.ModuleRegistry
import app.remotestate2.AppRemoteStateEntry
import reporting.RemoteLogPrinter
import services.AppService
import setup.AppSetup
import kotlin.collections.emptyList
import wl.k0_2

class KibaApplication : Application() {

    /**
     * Coroutines launched here are tied to the application object rather than to any screen.
     */
    val appScope = CoroutineScope(k0_2.b)

    /**
     * Resolution is deferred until first access, which happens inside onCreate after the container
     * exists.
     */
    val lazyService = lazy {
        resolve(Injection.scope().get(AppService::class, Unit, Parameters())) as AppService
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets the injection scope react after the framework has applied the new configuration.
        Injection.scope().refresh()
    }

    override fun onCreate() {
        super.onCreate()
        // Running this on every start is harmless, because re-creating a channel with an existing
        // id does not duplicate it.
        val channel = NotificationChannel(
            getString(R.string.default_notification_channel_id),
            "Default", NotificationManager.IMPORTANCE_DEFAULT
        )
        val manager = applicationContext.getSystemService(NOTIFICATION_SERVICE)
        (manager as NotificationManager).createNotificationChannel(channel)

        AppStartup.init(this)

        // ArchiveErrors is appended after all feature modules, so it is registered last.
        val modules = FeatureModules.all + listOf<ModuleAssembly>(ArchiveErrors())
        val logPrinters = listOf<AppLogPrinter>(
            DebugLogPrinter(),
            RemoteLogPrinter(),
        )

        val loggerProvider = LoggerProvider()

        // Each printer is added as a one-element array while holding the printers collection's
        // monitor.
        logPrinters.forEach {
            val printers = arrayOf<LogPrinter>(it)
            synchronized(loggerProvider.printers) {
                loggerProvider.printers.addAll(printers)
            }
        }

        // Core modules are added before feature modules.
        val registry = ModuleRegistry()
        registry.add(CoreModuleAssembly(this))
        registry.add(*modules.toTypedArray())

        // This must happen before registry.load and every Injection.scope() call below.
        Injection.container = Container(loggerProvider, registry, this)

        registry.load(emptyList())

        (resolve(Injection.scope().get(AppSetup::class, Unit, Parameters())) as AppSetup).run()

        // Blocks startup until the service has finished starting
        runBlocking { lazyService.value.start() }

        // Content loads concurrently, and onCreate returns without waiting for it.
        appScope.launch {
            (resolve(Injection.scope().get(ContentLoader::class, Unit, Parameters())) as ContentLoader).load()
        }

        val remoteConfigProvider = resolve(
            Injection.scope().get(
                RemoteConfigProvider::class,
                Unit,
                Parameters()
            )
        ) as RemoteConfigProvider

        val buildConfigProvider = resolve(
            Injection.scope().get(
                BuildConfigProvider::class,
                Unit,
                Parameters()
            )
        ) as BuildConfigProvider

        // The safe cast yields null instead of throwing, and that null is handed on to
        // AppRemoteStateEntry.
        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as? TelephonyManager

        // The entry is built now but only populated later, in the coroutine below.
        val remoteStateEntry = AppRemoteStateEntry(
            telephonyManager,
            buildConfigProvider,
        )

        // The entries go to the current project's dispatcher: they are sent once a content has set the project.
        appScope.launch { Injection.scope().get<AsyncContentManager>().tags().first { !it.isNullOrEmpty() }; remoteStateEntry.populateRemoteState(remoteConfigProvider) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
