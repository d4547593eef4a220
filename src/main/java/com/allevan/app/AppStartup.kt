package com.allevan.app

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * Makes WorkManager (the reminders' scheduler) ready before the app's modules load: the manifest's AndroidX start-up
 * provider initializes it wherever providers are created ahead of the Application; otherwise it is initialized here.
 */
object AppStartup {
    fun init(app: Application) {
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
    }
}
