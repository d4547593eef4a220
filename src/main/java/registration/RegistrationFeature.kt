/*
 * Turns feature parameters into the registration screen. The JSON is decoded into
 * RegistrationData, and the fragment gets a copy whose redirection hash is built from the feature
 * key and the registration URL, so the navigator can find the same screen again by that URL.
 */
package registration

import androidx.fragment.app.Fragment
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.pelvalia.registration.initializer.RegistrationData
import kotlinx.serialization.json.JsonElement
import navigation.feature.AbstractFeatureInitializer
import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement

/** The registration page: {registrationUrl, onSuccessFeatureInfo} → the web view of [RegistrationFragment]. */
class RegistrationFeature : AbstractFeatureInitializer<RegistrationData>() {

    override fun getFeatureKey() = key

    override fun parseParams(featureParams: JsonElement): RegistrationData =
        Codec.Companion.decodeFromJsonElement<RegistrationData>(featureParams)

    override fun buildFragment(params: RegistrationData): Fragment =
        RegistrationFragment.create(params.copy(redirectionHash = buildRedirectionHash(params)))

    /**
     * Two launches with the same registration URL get equal hashes.
     */
    override fun buildRedirectionHash(params: RegistrationData) = RedirectionHash(key, params.registrationUrl)

    companion object {
        @JvmField
        val key = FeatureKey("Pelvalia.Registration")
    }
}
