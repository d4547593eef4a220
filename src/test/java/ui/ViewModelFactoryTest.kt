/*
 * Checks under Robolectric what ViewModelFactory's create returns for a view model that has a
 * container binding and for one that has none. Before each test a registry holding one provider
 * binding is put into a new Container and loaded, so Injection serves that binding when create
 * runs.
 */
package ui

import androidx.lifecycle.ViewModel
import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import container.Container
import injection.Injection
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver

@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {

    class Bound(val args: List<Any?>) : ViewModel()

    class Unbound : ViewModel() {
        val args: List<Any?>? = null
    }

    @Before
    fun bindOneViewModelUnderItsClass() {
        val registry = ModuleRegistry()
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                // The provider builds a Bound from the values it is given, in their order, so
                // creating Bound through ViewModelFactory("DEFAULT", 3) is expected to yield args
                // ["DEFAULT", 3].
                registrar.bind(ViewModel::class, ComponentKind.PROVIDER, Bound::class.java) { Bound(it.values.toList()) }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
    }

    @Test
    fun theBoundViewModelGetsTheArguments() {
        assertEquals(listOf("DEFAULT", 3), ViewModelFactory("DEFAULT", 3).create(Bound::class.java).args)
    }

    @Test
    fun withoutBindingTheNoArgumentConstructorIsUsed() {
        assertNull(ViewModelFactory("ignored").create(Unbound::class.java).args)
    }
}
