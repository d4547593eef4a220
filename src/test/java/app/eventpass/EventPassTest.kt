/*
 * Tests the event pass feature with the registration, local storage and event pass modules loaded
 * into a fresh container. createFragment throws NotRegisteredException until an auth token is
 * stored, then returns an EventPassFragment. EventPassViewModel exposes the stored QR code and
 * first name as BarcodeViewData. The extra assembly binds Json, the shared UrlSubstituter and a
 * FeatureInitializerProvider that resolves initializers by the feature info's key.
 */
package app.eventpass

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.di3.ModuleAssembly
import app.install.PreferencesStorage
import app.install.UrlSubstituter
import app.localstorage.LocalStorageModule
import app.preferences.PreferenceHelper
import app.registration.RegistrationModule
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import container.Container
import eventpassfeature.EventPassFeature
import eventpassfeature.EventPassFragment
import features.FeatureBase
import injection.Injection
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import logging.LoggerProvider
import navigation.feature.FeatureInitializer
import navigation.feature.FeatureInitializerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver

@RunWith(RobolectricTestRunner::class)
class EventPassTest {
    /**
     * Handed to the container as the singleton UrlSubstituter.
     */
    private val localStorage = UrlSubstituter("fest", PreferencesStorage())
    private val params = buildJsonObject { putJsonObject("analytics") { put("screenName", "pass") } }

    @Before
    fun container() {
        val registry = ModuleRegistry()
        registry.add(RegistrationModule(), LocalStorageModule(), EventPassModule(), object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
                registrar.bind(UrlSubstituter::class, ComponentKind.SINGLETON, Unit) { localStorage }
                registrar.bind(FeatureInitializerProvider::class, ComponentKind.SINGLETON, Unit) {
                    object : FeatureInitializerProvider {
                        /**
                         * Looks up the initializer registered under the feature key;
                         * createFragment then passes it the feature's params.
                         */
                        override fun resolveInitializer(featureInfo: FeatureInfo): FeatureInitializer =
                            get<FeatureInitializer>(featureInfo.key)
                        override fun createFragment(featureInfo: FeatureInfo): Fragment =
                            resolveInitializer(featureInfo).createFragment(featureInfo.params)
                    }
                }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
    }

    /**
     * A getter, so each use resolves the initializer from the current scope.
     */
    private val feature get() = Injection.scope().get<FeatureInitializer>(EventPassFeature.FEATURE_KEY)

    @Test
    fun thePassOpensOnlyForARegisteredAttendeeAndShowsTheirCodeAndName() {
        // Before any preference is stored, the feature refuses.
        assertThrows(FeatureBase.NotRegisteredException::class.java) { feature.createFragment(params) }
        val store = Injection.scope().get<PreferenceHelper>()
        store.qrCode.set("QR-ALEX-1")
        store.firstName.set("Alex")
        store.authToken.set("token-1")
        assertTrue(feature.createFragment(params) is EventPassFragment)
        // The view model is resolved as a ViewModel keyed by its class and cast back.
        val viewModel = Injection.scope().get<ViewModel>(EventPassViewModel::class.java) as EventPassViewModel
        // first() takes the current barcode data from the view model's flow.
        assertEquals(EventPassViewModel.BarcodeViewData("QR-ALEX-1", "Alex"), runBlocking { viewModel.getBarcodeData().first() })
    }

    @Test
    fun anAttendeeWithoutNameOrCodeGetsEmptyTextsRatherThanNulls() {
        val viewModel = Injection.scope().get<ViewModel>(EventPassViewModel::class.java) as EventPassViewModel
        // The view model is read without going through the feature, so nothing is stored, and both
        // fields come back as empty strings.
        assertEquals(EventPassViewModel.BarcodeViewData("", ""), runBlocking { viewModel.getBarcodeData().first() })
    }
}
