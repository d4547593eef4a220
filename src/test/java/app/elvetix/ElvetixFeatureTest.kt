/*
 * Tests the feature that ElvetixRegistrar registers under ElvetixFeature.FEATURE_KEY.
 * createFragment refuses with NotRegisteredException until an auth token is stored. It then
 * returns an ElvetixLayoutFragment whose layout data carries the check-in URL and success page
 * from the JSON params. StorageTestHost.start installs a container with the given assembly and
 * yields the UrlSubstituter whose project context holds the preferences.
 */
package app.elvetix

import app.di3.ModuleAssembly
import app.install.StorageTestHost
import app.install.UrlSubstituter
import app.preferences.PreferenceHelper
import app.registration.RegistrationModule
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import fanscanui.ElvetixLayoutFragment
import features.FeatureBase
import geomap.getResolver
import kotlinx.serialization.json.Json
import navigation.feature.FeatureInitializer
import navigation.feature.FeatureInitializerProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resolution.ComponentResolver

@RunWith(RobolectricTestRunner::class)
class ElvetixFeatureTest {
    /**
     * Assigned in container() from StorageTestHost.start, and read to reach the same preferences
     * the feature checks.
     */
    private lateinit var localStorage: UrlSubstituter
    private val params = Json.parseToJsonElement(
        """{"checkinUrl":"http://127.0.0.1/pelvalia/checkin/","analytics":{"screenName":"Scanner"},"successPage":{"redirectionTitle":"Programme","redirectionUrl":"programme"}}""",
    )

    @Before
    fun container() {
        localStorage = StorageTestHost.start(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                // A stub that lets the provider resolve; both its methods throw if called.
                registrar.bind(FeatureInitializerProvider::class, ComponentKind.SINGLETON, Unit) {
                    object : FeatureInitializerProvider {
                        override fun createFragment(featureInfo: FeatureInfo) = throw UnsupportedOperationException()
                        override fun resolveInitializer(featureInfo: FeatureInfo) = throw UnsupportedOperationException()
                    }
                }
                registrar.add(RegistrationModule())
                registrar.add(ElvetixRegistrar())
            }

            override fun resolve(resolver: ComponentResolver) {}
        }).get()
    }

    /**
     * Resolved afresh on each call from the resolver that getResolver returns.
     */
    private fun feature() = getResolver().get<FeatureInitializer>(ElvetixFeature.FEATURE_KEY)

    @Test(expected = FeatureBase.NotRegisteredException::class)
    fun theScannerIsForRegisteredAttendeesOnly() {
        feature().createFragment(params)
    }

    @Test
    fun aRegisteredAttendeeGetsTheScannerForTheContentsCheckInUrl() {
        // Only the token is set here, and that alone turns the refusal into a fragment.
        PreferenceHelper.of(localStorage.projectContext).authToken.set("jwt-A-1")
        val fragment = feature().createFragment(params) as ElvetixLayoutFragment
        assertEquals("http://127.0.0.1/pelvalia/checkin/", fragment.layoutData().checkinUrl)
        assertEquals("programme", fragment.layoutData().successPage!!.redirectionUrl)
    }
}
