/*
 * Decodes the feature's JSON parameters into TicketsScanData and builds the tickets fragment from
 * them. The fragment's layout data carries a redirection hash made by buildRedirectionHash from
 * the feature key and the analytics screen name.
 */
package app.extras

import androidx.fragment.app.Fragment
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.ticketing.ticketsscan.TicketsScanData
import com.allevan.ticketing.ticketsscan.TicketsScanLayoutData
import kotlinx.serialization.json.JsonElement
import navigation.feature.AbstractFeatureInitializer
import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement

/** The tickets screen: {provider, featureLink, analytics} → [TicketsScanFragment] listing the provider's tickets. */
class TicketsScanFeature : AbstractFeatureInitializer<TicketsScanData>() {

    override fun getFeatureKey() = key

    override fun parseParams(featureParams: JsonElement): TicketsScanData =
        Codec.Companion.decodeFromJsonElement<TicketsScanData>(featureParams)

    /**
     * Calls buildRedirectionHash itself, so the hash inside the fragment's layout data is built
     * from the same key and screen name the initializer reports.
     */
    override fun buildFragment(params: TicketsScanData): Fragment = TicketsScanFragment(
        TicketsScanLayoutData(params.provider, params.featureLink, params.analytics, buildRedirectionHash(params))
    )

    override fun buildRedirectionHash(params: TicketsScanData) = RedirectionHash(key, params.analytics.screenName)

    companion object {
        // Exposes key as a static field for Java callers.
        @JvmField
        val key = FeatureKey("Ticketing.TicketsScan")
    }
}
