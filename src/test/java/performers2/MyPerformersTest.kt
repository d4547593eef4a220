/*
 * Builds a ModuleRegistry holding PerformersModule and a small assembly that supplies a
 * UrlSubstituter and a RemoteStateListener recording each entry, then resolves the "MyPerformers"
 * favourites collection. Adding the same item twice must leave one id and produce exactly one
 * remote state report keyed "my_performers".
 */
package performers2

import app.di3.ModuleAssembly
import app.install.PreferencesStorage
import app.install.UrlSubstituter
import app.remotestate.RemoteStateListener
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.core.remotestate.RemoteStateEntry
import container.Container
import favorites.FavoriteItem
import favorites.FavoritesCollection
import injection.Injection
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver

/** PerformersModule's "MyPerformers" store keeps an id once and reports "my_performers" only on a change. */
@RunWith(RobolectricTestRunner::class)
class MyPerformersTest {
    @Test
    fun aRepeatedAddKeepsOneEntryAndReportsOnce() {
        val sent = mutableListOf<RemoteStateEntry>()
        val registry = ModuleRegistry()
        registry.add(PerformersModule())
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(UrlSubstituter::class, ComponentKind.SINGLETON, Unit) { UrlSubstituter("fest", PreferencesStorage()) }
                // Every entry the store reports is appended to sent, so the count checks how often
                // a report was made.
                registrar.bind(RemoteStateListener::class, ComponentKind.SINGLETON, Unit) { RemoteStateListener { sent += it } }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        // The global container is installed before load and before the store is resolved, around
        // the same registry that is queried below.
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        // The store is looked up by the named binding "MyPerformers", typed to string ids.
        val store = registry.resolver.get<FavoritesCollection<String>>("MyPerformers")
        val ada = object : FavoriteItem<String> { override val itemId = "ada-lane" }
        store.add(ada)
        // The second add of an item with the same itemId leaves the set unchanged, and no second
        // report reaches sent.
        store.add(ada)
        assertEquals(setOf("ada-lane"), store.getItemIds())
        assertEquals(listOf("my_performers"), sent.map { it.key })
    }
}
