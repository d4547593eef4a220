package com.allevan.core.deferredcommand

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.deferredcommand.DeferredCommand
import app.deferredcommand.DeferredCommandStateStore as DeferredCommandService
import app.deferredcommand.DeferredCommandStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import logging.Logger2 as Logger
import app.dispatch.Dispatcher as DeferredCommandSources
import app.install.UrlSubstituter as Store
import java.util.UUID
import kotlin.coroutines.CoroutineContext

internal class ConcreteDeferredCommandService(
    commands: ArrayList<DeferredCommand>,
    internal val store: Store,
    internal val logger: Logger,
    deferredCommandSources: DeferredCommandSources,
    mainLifecycleOwner: ProcessLifecycleOwner,
    coroutineScope: CoroutineScope,
    private val executionCoroutineContext: CoroutineContext
) : DeferredCommandService, DefaultLifecycleObserver {

    internal var mutex: Mutex? = null
    /**
     * A fresh random UUID always differs, so the StateFlow, which skips equal values, emits and
     * triggers a pass.
     */
    internal val version = MutableStateFlow(UUID.randomUUID())
    /**
     * With duplicate keys, the last command in the list wins.
     */
    internal val commands = commands.associateBy { it.key }

    internal val dispatcher get() = executionCoroutineContext

    init {
        coroutineScope.launch {
            // collectLatest cancels a still-running pass when a newer version arrives.
            version.collectLatest {
                deferredCommandSources.execute(this@ConcreteDeferredCommandService)
            }
        }

        mainLifecycleOwner.lifecycle.addObserver(this)
    }

    override suspend fun saveStates(state: DeferredCommandState) {
        withContext(executionCoroutineContext) {
            DeferredCommandStorage(store.storageReader)
                .states
                .toMutableSet()
                .apply { add(state) }
                .let { states ->
                    DeferredCommandStorage(store.storageReader).states = states
                }
        }

        // Bumped after the write so the new pass sees the added state.
        version.value = UUID.randomUUID()
    }

    /**
     * Returning to the foreground reruns pending commands.
     */
    override fun onResume(owner: LifecycleOwner) {
        version.value = UUID.randomUUID()
    }
}
