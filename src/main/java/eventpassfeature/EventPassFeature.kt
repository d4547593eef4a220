/*
 * Declares the event pass feature: its JSON parameters are decoded into EventPassData, and the
 * fragment it creates gets the data's analytics together with a redirection hash. The registered
 * condition is handed to FeatureBase.
 */
package eventpassfeature

import androidx.fragment.app.Fragment
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.pelvalia.eventpass.initializer.EventPassData
import com.allevan.pelvalia.eventpass.initializer.EventPassLayoutData
import com.allevan.pelvalia.registration.PelvaliaRegisteredCondition
import features.FeatureBase
import kotlinx.serialization.json.JsonElement
import navigation.feature.FeatureInitializerProvider
import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement

/** The attendee's event pass ("Pelvalia.EventPass"): the stored code as a QR code and the first name. */
class EventPassFeature(
    initializerProvider: FeatureInitializerProvider,
    registeredCondition: PelvaliaRegisteredCondition,
) : FeatureBase(initializerProvider, registeredCondition) {

    override fun getFeatureKey() = FEATURE_KEY

    override fun decodeParams(params: JsonElement): Any = Codec.Companion.decodeFromJsonElement<EventPassData>(params)

    override fun createFragment(params: Any): Fragment {
        // params must be the object decodeParams returned; any other type fails here with
        // ClassCastException.
        val data = params as EventPassData
        return EventPassFragment(EventPassLayoutData(data.analytics, getRedirectionHash(data)))
    }

    /**
     * The hash ignores params, so every event pass has the same hash: the feature key and no
     * second part.
     */
    override fun getRedirectionHash(params: Any) = RedirectionHash(FEATURE_KEY, null)

    companion object {
        @JvmField
        val FEATURE_KEY = FeatureKey("Pelvalia.EventPass")
    }
}
