/*
 * Exercises the dependency container. A registry with the core module and any test modules is
 * installed as Injection.container and loaded, and lookups go through its scope. A test module
 * counts the Counter instances its bindings build. The count lets the tests tell singletons from
 * providers and see when a lazy provider first resolves. The recorded events show that all modules
 * register before any resolves.
 */
package injection

import android.content.Context
import app.di3.CoreModuleAssembly
import app.di3.ModuleAssembly
import app.jalveria.HttpClient
import app.jalveria.OkHttpAdapter
import app.utils.CallResult
import app.zip.Unzipper
import binding.ComponentKind
import binding.ComponentRegistrar
import buildconfig.BuildConfigProvider
import container.Container
import content.history.ContentHistory
import content.history.ContentHistoryImpl
import holder.ContextHolder
import kotlinx.serialization.json.Json
import logging.Logger2
import logging.LoggerProvider
import metrics.MetricsImpl
import noop.EmptyHolder
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver
import resolution.DependencyProvider
import zip.ConcreteUnzipper

@RunWith(RobolectricTestRunner::class)
class ContainerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Each call installs a new container over a new registry and replaces the one set by an
     * earlier call. The context handed to the core module may be null, while the container itself
     * always gets the real context.
     */
    private fun start(vararg modules: ModuleAssembly, context: Context? = this.context): ComponentResolver {
        val registry = ModuleRegistry()
        registry.add(CoreModuleAssembly(context), *modules)
        Injection.container = Container(LoggerProvider(), registry, this.context)
        registry.load(emptyList())
        return Injection.scope()
    }

    /**
     * Unwraps the lookup result, which throws for a missing binding. The default qualifier is
     * Unit.
     */
    private inline fun <reified T : Any> ComponentResolver.lookup(qualifier: Any? = Unit, vararg args: Any?) =
        CallResult.unwrap(get(T::class, qualifier, ParametersHolder(*args)))

    private class Counter(val n: Int)

    private open class Module(val events: MutableList<String>, val name: String, val sub: ModuleAssembly? = null) : ModuleAssembly {
        // Both bindings increment this one count, so singleton and provider builds are numbered
        // together.
        var made = 0
        override fun register(registrar: ComponentRegistrar) {
            events += "register $name"
            sub?.let { registrar.include(it) }
            // Built on the first lookup and then shared, keeping the count it got at that moment.
            registrar.bind(Counter::class, ComponentKind.SINGLETON, name) { Counter(++made) }
            // Builds anew on every lookup and adds its first parameter, if any, to the new count.
            // After two earlier builds, passing 100 gives 3 + 100 = 103.
            registrar.register(Counter::class, ComponentKind.PROVIDER, "$name-each") { params -> Counter(++made + (params.values.firstOrNull() as Int? ?: 0)) }
        }

        override fun resolve(resolver: ComponentResolver) {
            events += "resolve $name"
        }
    }

    @Test
    fun coreModuleBindsTheAppServices() {
        val scope = start()
        assertSame(context, scope.lookup<Context>())
        assertTrue(scope.lookup<ContentHistory>() is ContentHistoryImpl)
        assertSame(context, (scope.lookup<ContextHolder>() as ContextHolder).context)
        // OkHttpClient is built anew for each lookup, while Json is one shared instance.
        assertNotSame(scope.lookup<OkHttpClient>(), scope.lookup<OkHttpClient>())
        assertTrue(scope.lookup<HttpClient>() is OkHttpAdapter)
        assertTrue(scope.lookup<Unzipper>() is ConcreteUnzipper)
        assertSame(scope.lookup<Json>(), scope.lookup<Json>())
        assertTrue(scope.lookup<BuildConfigProvider>() is MetricsImpl)
        assertTrue(scope.lookup<Logger2>() is Logger2)
        // Without a context, the core module binds ContentHistory to the empty holder.
        assertTrue(start(context = null).lookup<ContentHistory>() is EmptyHolder)
    }

    @Test
    fun singletonsAreBuiltOnceProvidersEachTimeWithTheirParameters() {
        val module = Module(mutableListOf(), "a")
        val scope = start(module)
        assertSame(scope.lookup<Counter>("a"), scope.lookup<Counter>("a"))
        // Three lookups of a leave n at 1, so the provider's first build is number 2.
        assertEquals(1, (scope.lookup<Counter>("a") as Counter).n)
        assertEquals(2, (scope.lookup<Counter>("a-each") as Counter).n)
        assertEquals(103, (scope.lookup<Counter>("a-each", 100) as Counter).n)
    }

    @Test
    fun qualifiersKeepBindingsApartAndAMissingBindingFails() {
        // a module class registers once (by AssemblyKey), so the two modules are of two classes
        val scope = start(Module(mutableListOf(), "a"), object : Module(mutableListOf(), "b") {})
        assertNotSame(scope.lookup<Counter>("a"), scope.lookup<Counter>("b"))
        // getOrNull turns the missing binding into null, while unwrapping the same result throws
        // IllegalStateException.
        assertNull(CallResult.getOrNull(scope.get(Counter::class, "c", ParametersHolder())))
        val failure = runCatching { scope.lookup<Counter>("c") }.exceptionOrNull()
        assertTrue(failure is IllegalStateException)
    }

    @Test
    fun findAllAndKeysOfListTheKeysTheFilterTakes() {
        val scope = start(Module(mutableListOf(), "a"))
        val keys = scope.findAll { it.type == Counter::class }.map { it.qualifier }
        // Keys come in registration order, the singleton first and then the provider.
        assertEquals(listOf("a", "a-each"), keys)
        assertEquals(keys, scope.keysOf { it.type == Counter::class }.map { it.qualifier })
    }

    @Test
    fun dependencyProviderResolvesOnFirstUseOnly() {
        val module = Module(mutableListOf(), "a")
        val scope = start(module)
        val provider = DependencyProvider<Counter>(Counter::class, scope, "a-each")
        // Creating the provider builds nothing. Its first get builds once, and the companion get
        // then returns that same instance even though the binding is a provider.
        assertEquals(0, module.made)
        val first = provider.get()
        assertSame(first, DependencyProvider.get(provider))
        assertEquals(1, module.made)
    }

    @Test
    fun everyModuleRegistersOnceBeforeAnyResolves() {
        val events = mutableListOf<String>()
        val shared = object : Module(events, "shared") {}
        start(Module(events, "a", shared), object : Module(events, "b", shared) {})
        // Modules register depth first, so shared registers right after a, and b's include of the
        // same class does not register it again. Resolution then runs once per module in that same
        // order.
        assertEquals(listOf("register a", "register shared", "register b", "resolve a", "resolve shared", "resolve b"), events)
        assertFalse(events.count { it == "register shared" } > 1)
    }
}
