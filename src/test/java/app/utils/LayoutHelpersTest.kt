/*
 * Tests LayoutHelpers without an Android runtime. It covers registering a feature initializer in a
 * registrar, handing a remote state entry to a listener, and turning an item's optional condition
 * set into a visibility flow. A condition source that rejects every set separates two kinds of
 * item. Items with conditions follow the source and come out hidden; items without conditions show
 * regardless of it.
 */
package app.utils

import androidx.fragment.app.Fragment
import app.components.ComponentKey
import app.remotestate.RemoteStateListener
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.core.conditions.ConditionSet
import com.allevan.core.remotestate.RemoteStateEntry
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import navigation.feature.FeatureInitializer
import conditions.ConditionSetSource
import conditions.ConditionsAware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class LayoutHelpersTest {

    /**
     * Minimal ConditionsAware item carrying nothing but its optional condition set.
     */
    private class Item(override val conditionSet: ConditionSet?) : ConditionsAware

    /**
     * Reports every condition set as unsatisfied, so a true result can only come from an item that
     * has none.
     */
    private val checker = object : ConditionSetSource {
        override fun observe(conditionSet: ConditionSet): Flow<Boolean> = flowOf(false)
        override fun isSatisfied(conditionSet: ConditionSet) = false
        override fun getState() = MutableStateFlow(Unit)
    }

    @Test
    fun registerFeatureBindsTheInitializerUnderItsKey() {
        val registrar = ComponentRegistrar()
        val initializer = object : FeatureInitializer {
            override fun createFragment(element: JsonElement): Fragment = Fragment()
            override fun getFeatureKey() = FeatureKey("LorroRen.WidgetCollection")
            override fun getRedirectionHash(element: JsonElement) = RedirectionHash(getFeatureKey())
        }
        // The factory ignores both arguments and always returns the same initializer.
        LayoutHelpers.registerFeature(registrar, FeatureKey("LorroRen.WidgetCollection"), { _: Any?, _: Any? -> initializer })
        // The binding is looked up under the FeatureKey built with a second argument of 1.
        // getValue throws if registerFeature stored it under any other key.
        val binding = registrar.bindings.getValue(ComponentKey(FeatureInitializer::class, FeatureKey("LorroRen.WidgetCollection", 1)))
        assertEquals(ComponentKind.PROVIDER, binding.kind)
    }

    @Test
    fun putRemoteStateHandsTheEntryToTheListener() {
        var entry: RemoteStateEntry? = null
        val listener = object : RemoteStateListener {
            override fun dispatch(e: RemoteStateEntry) { entry = e }
        }
        // Only the key and domain are checked afterwards; the value and the final flag are not.
        LayoutHelpers.putRemoteState(listener, "platform", JsonPrimitive("android"), RemoteStateEntry.Domain.APP, false)
        assertEquals("platform", entry!!.key)
        assertEquals(RemoteStateEntry.Domain.APP, entry!!.domain)
    }

    @Test
    fun anItemWithoutConditionsIsShown() = runBlocking {
        // first() takes the flow's first emitted value, so no collector is needed.
        assertEquals(true, LayoutHelpers.checkConditions(Item(null), checker).first())
    }

    @Test
    fun anItemWithConditionsFollowsTheChecker() = runBlocking {
        assertEquals(false, LayoutHelpers.checkConditions(Item(ConditionSet("loggedIn", emptyMap())), checker).first())
    }
}
