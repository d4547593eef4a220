/*
 * Builds a container with the real registration, local-storage and conditions modules, plus Json
 * and this test's storage. It then resolves the Pelvalia conditions by name. Each check goes
 * through holds, which requires matches and the first value of observe to agree. The stored token
 * and PelvaliaState are set between checks to drive the results.
 */
package app.pelvalia

import app.di3.ModuleAssembly
import app.install.PreferencesStorage
import app.install.UrlSubstituter
import app.localstorage.LocalStorageModule
import app.preferences.PreferenceHelper
import app.registration.RegistrationModule
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.core.conditions.ConditionInfo
import com.allevan.pelvalia.localstorage.PelvaliaState
import conditions.Condition
import container.Container
import injection.Injection
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver
import ticketing.conditions.ConditionsModule

@RunWith(RobolectricTestRunner::class)
class PelvaliaConditionsTest {
    /**
     * Storage for project "fest"; the PreferenceHelper read by store sits on top of it.
     */
    private val localStorage = UrlSubstituter("fest", PreferencesStorage())

    @Before
    fun container() {
        val registry = ModuleRegistry()
        registry.add(RegistrationModule(), LocalStorageModule(), ConditionsModule(), object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
                registrar.bind(UrlSubstituter::class, ComponentKind.SINGLETON, Unit) { localStorage }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        // Loading the registry makes the modules' bindings resolvable.
        registry.load(emptyList())
    }

    /**
     * A getter, so each use resolves the helper from the current container.
     */
    private val store get() = Injection.scope().get<PreferenceHelper>()

    /**
     * Conditions are looked up by a ConditionInfo.Key holding their name, such as
     * "Pelvalia.Registration".
     */
    private fun condition(name: String) = Injection.scope().get<Condition>(ConditionInfo.Key(name))

    /** The condition's check now, which its flow must agree with. */
    private fun holds(name: String, params: JsonObject) = condition(name).matches(params)
        .also { assertEquals(it, runBlocking { condition(name).observe(params).first() }) }

    @Test
    fun registrationHoldsOnceANonBlankTokenIsStoredAndStopsWhenItIsCleared() {
        // Empty params behave like isRegistered true, as the checks below show.
        val registered = buildJsonObject { }
        val unregistered = buildJsonObject { put("isRegistered", false) }
        assertFalse(holds("Pelvalia.Registration", registered))
        // A blank token counts as not registered.
        store.authToken.set("  ")
        assertFalse(holds("Pelvalia.Registration", registered))
        store.authToken.set("token-1")
        assertTrue(holds("Pelvalia.Registration", registered))
        // With a token stored, isRegistered false does not hold.
        assertFalse(holds("Pelvalia.Registration", unregistered))
        store.clear()
        // After clear() removes the token, the isRegistered false case holds.
        assertTrue(holds("Pelvalia.Registration", unregistered))
    }

    @Test
    fun aVirtualAccessCardHoldsOnlyForTheCardsOfTheSyncedState() {
        store.state.set(PelvaliaState(virtualAccessCards = listOf("VIP")))
        assertTrue(holds("Pelvalia.VirtualAccessCard", buildJsonObject { put("virtualAccessCard", "VIP") }))
        assertFalse(holds("Pelvalia.VirtualAccessCard", buildJsonObject { put("virtualAccessCard", "PRESS") }))
        // With no cards stored, even "VIP" does not hold.
        store.state.set(PelvaliaState(virtualAccessCards = null))
        assertFalse(holds("Pelvalia.VirtualAccessCard", buildJsonObject { put("virtualAccessCard", "VIP") }))
    }

    @Test
    fun aCustomAnswerMatchesTheStoredAnswerToItsQuestion() {
        store.state.set(PelvaliaState(answers = mapOf("0" to "Vegetarian", "2" to "Berlin, Germany")))
        // "vegetarian" matches the stored "Vegetarian", so the comparison ignores case.
        assertTrue(holds("Pelvalia.CustomAnswer", buildJsonObject { put("question", "0"); put("answer", "vegetarian") }))
        // Question "1" has no stored answer, so it does not hold.
        assertFalse(holds("Pelvalia.CustomAnswer", buildJsonObject { put("question", "1"); put("answer", "Vegetarian") }))
        assertTrue(holds("Pelvalia.CustomAnswer", buildJsonObject { put("question", "2"); put("answer", "Berlin"); put("method", "contains") }))
        // Without method "contains", a part of the answer ("Berlin" of "Berlin, Germany") does not
        // match.
        assertFalse(holds("Pelvalia.CustomAnswer", buildJsonObject { put("question", "2"); put("answer", "Berlin") }))
    }
}
