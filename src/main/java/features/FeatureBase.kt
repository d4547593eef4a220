package features

import androidx.fragment.app.Fragment
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.pelvalia.registration.PelvaliaRegisteredCondition
import kotlinx.serialization.json.JsonElement
import navigation.feature.FeatureInitializer
import navigation.feature.FeatureInitializerProvider

/**
 * A Pelvalia feature that only a registered attendee sees: it builds its screen from its decoded
 * parameters while [registeredCondition] holds, and refuses to otherwise.
 */
abstract class FeatureBase(
    @JvmField val initializerProvider: FeatureInitializerProvider,
    @JvmField val registeredCondition: PelvaliaRegisteredCondition,
) : FeatureInitializer {

    /** The feature's parameters, decoded from the route's JSON. */
    abstract fun decodeParams(params: JsonElement): Any

    /** The screen for parameters that [decodeParams] gave. */
    @Throws(NoSuchMethodException::class)
    abstract fun createFragment(params: Any): Fragment

    abstract fun getRedirectionHash(params: Any): RedirectionHash

    /** True while an attendee is registered (an attendee token is stored). */
    fun isRegistered(): Boolean = registeredCondition.matchesParsed(
        PelvaliaRegisteredCondition.PelvaliaRegisteredConditionData(isRegistered = true),
    )

    override fun createFragment(element: JsonElement?): Fragment {
        if (!isRegistered()) throw NotRegisteredException(featureKey.name)
        return createFragment(decodeParams(requireNotNull(element) { "${featureKey.name} needs parameters" }))
    }

    override fun getRedirectionHash(element: JsonElement?): RedirectionHash =
        if (element == null) RedirectionHash(featureKey, null) else getRedirectionHash(decodeParams(element))

    /** The feature was opened with no attendee registered. */
    class NotRegisteredException(feature: String) : IllegalStateException("$feature is shown to registered attendees only")
}
