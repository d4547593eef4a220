/*
 * Holds the onboarding pages and a redirection id as serializable feature data; @JvmField exposes
 * both to Java as plain fields without getters.
 */
package com.allevan.lorroren.onboarding.initializers

import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
public data class OnboardingFeatureData(
    /**
     * The onboarding pages.
     */
    @JvmField val pages: List<OnboardingPageInfo>,
    @JvmField val redirectionId: String
) : Codec<OnboardingFeatureData> {
    /**
     * Supplies the generated serializer to the Codec contract.
     */
    override fun serializer(): KSerializer<OnboardingFeatureData> = Companion.serializer()
}
