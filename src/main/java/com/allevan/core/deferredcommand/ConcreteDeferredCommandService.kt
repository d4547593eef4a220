package com.allevan.core.deferredcommand

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.deferredcommand.DeferredCommand
import deferred.DeferredCommandService
import app.deferredcommand.DeferredCommandStorage
import keyvalue.asKeyValueStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import logging.Logger
import sources.DeferredCommandSources
import store.Store
import java.util.UUID
import kotlin.coroutines.CoroutineContext

internal class ConcreteDeferredCommandService(
    commands: ArrayList<DeferredCommand>,
    private val store: Store,
    @Suppress("UNUSED") private val logger: Logger,
    deferredCommandSources: DeferredCommandSources,
    mainLifecycleOwner: ProcessLifecycleOwner,
    coroutineScope: CoroutineScope,
    private val executionCoroutineContext: CoroutineContext
) : DeferredCommandService, DefaultLifecycleObserver {

    private var mutex: Mutex? = null
    /**
     * A fresh random UUID always differs, so the StateFlow, which skips equal values, emits and
     * triggers a pass.
     */
    private val version = MutableStateFlow(UUID.randomUUID())
    /**
     * With duplicate keys, the last command in the list wins.
     */
    private val commands = commands.associateBy { it.key }

    init {
        coroutineScope.launch {
            // collectLatest cancels a still-running pass when a newer version arrives.
            version.collectLatest {
                deferredCommandSources.execute(commands)
            }
        }

        mainLifecycleOwner.lifecycle.addObserver(this)
    }

    override suspend fun defer(state: DeferredCommandState) {
        withContext(executionCoroutineContext) {
            DeferredCommandStorage(store.storageReader.asKeyValueStore())
                .states
                .toMutableSet()
                .apply { add(state) }
                .let { states ->
                    DeferredCommandStorage(store.storageReader.asKeyValueStore()).states = states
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
