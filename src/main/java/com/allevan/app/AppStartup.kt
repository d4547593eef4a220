package com.allevan.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer

/**
 * Runs the AndroidX start-up initializers that the libraries' manifests would declare (the app's manifest
 * is not merged with theirs): the process lifecycle and WorkManager.
 */
object AppStartup {
    fun init(app: Application) {
        val initializer = AppInitializer.getInstance(app)
        initializer.initializeComponent(ProcessLifecycleInitializer::class.java)
        initializer.initializeComponent(WorkManagerInitializer::class.java)
    }
}
