/*
 * Checks that the deferred-command state store, built by DeferredCommandInjectionModule on a
 * container holding only the bindings it needs, hands each saved state to the command bound under
 * that state's key and stores whatever the command returns. Both commands record their key in ran;
 * the retry command returns its state again, while the done command returns nothing. Processing
 * happens off the test thread, so the test polls, then reads storage back through a new
 * DeferredCommandStorage over the same in-memory backend.
 */
package com.allevan.core.deferredcommand

import android.content.Context
import app.deferredcommand.DeferredCommand
import app.deferredcommand.DeferredCommandInjectionModule
import app.deferredcommand.DeferredCommandStateStore
import app.deferredcommand.DeferredCommandStorage
import app.di3.ModuleAssembly
import app.install.InstallationIdentity
import app.install.LocalStorageBackend
import app.install.StorageKey
import app.install.UrlSubstituter
import binding.ComponentKind
import binding.ComponentRegistrar
import container.Container
import injection.Injection
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
class DeferredCommandTest {
    /**
     * In-memory LocalStorageBackend shared by the UrlSubstituter binding and by stored(), so what
     * the store writes can be read back here.
     */
    private val storage = object : LocalStorageBackend {
        val values = ConcurrentHashMap<StorageKey, String>()
        override fun contains(storageKey: StorageKey) = values.containsKey(storageKey)
        override fun get(storageKey: StorageKey) = values[storageKey]
        override fun put(storageKey: StorageKey, str: String) {
            values[storageKey] = str
        }
    }
    private val retry = DeferredCommandKey("Test.Retry")
    private val done = DeferredCommandKey("Test.Done")
    /**
     * Written by the commands and read by the polling loop on the test thread, so it is a
     * concurrent set.
     */
    private val ran = ConcurrentHashMap.newKeySet<String>()

    /** "Test.Retry" keeps its state for another pass; "Test.Done" ends its state. */
    private fun command(key: DeferredCommandKey, keep: Boolean) = object : DeferredCommand {
        override fun getKey() = key

        override suspend fun loadStates(currentState: DeferredCommandState): Set<DeferredCommandState> {
            ran += key.key
            // Keeping the state passes currentState.data through unchanged, which is why
            // byteArrayOf(1) is still stored afterwards.
            return if (keep) setOf(DeferredCommandState(key, currentState.data)) else emptySet()
        }
    }

    /**
     * Builds a new storage object on each call over the shared backend, so each poll reads the
     * backend afresh.
     */
    private fun stored(): Set<DeferredCommandState> = DeferredCommandStorage(InstallationIdentity(storage)).states

    @Test
    fun aSavedStateRunsThroughItsCommandAndOneWithoutCommandIsDropped() {
        val registry = ModuleRegistry()
        registry.add(DeferredCommandInjectionModule(), object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Context::class, ComponentKind.SINGLETON, Unit) { RuntimeEnvironment.getApplication() }
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
                registrar.bind(Json::class, ComponentKind.SINGLETON, "localStorage") { Json }
                registrar.bind(UrlSubstituter::class, ComponentKind.SINGLETON, Unit) { UrlSubstituter("sample", storage) }
                // The binding qualifier is the command's key, the same key a saved state carries;
                // Test.Unknown has no binding, so its state has no command.
                registrar.bind(DeferredCommand::class, ComponentKind.SINGLETON, retry) { command(retry, keep = true) }
                registrar.bind(DeferredCommand::class, ComponentKind.SINGLETON, done) { command(done, keep = false) }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        val store = Injection.scope().get<DeferredCommandStateStore>()

        runBlocking {
            store.saveStates(DeferredCommandState(retry, byteArrayOf(1)))
            store.saveStates(DeferredCommandState(done))
            store.saveStates(DeferredCommandState(DeferredCommandKey("Test.Unknown")))
        }
        // Polls for at most 5 s until both commands have run and only the retry state remains; if
        // the deadline passes, the assertions below report what was found.
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline && (ran.size < 2 || stored().map { it.key } != listOf(retry))) Thread.sleep(20)

        assertEquals(setOf("Test.Retry", "Test.Done"), ran.toSet())
        assertEquals(listOf(retry), stored().map { it.key })
        assertTrue(stored().single().data!!.contentEquals(byteArrayOf(1)))
    }
}
