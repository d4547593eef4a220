/*
 * Bundles the onboarding pages with an optional redirection hash and feature into one serializable
 * value; when decoding, pages must be present, while the two nullable fields fall back to null if
 * absent.
 */
package com.allevan.lorroren.onboarding

import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
public data class OnboardingContext(
    val redirectionHash: RedirectionHash? = null,

    /**
     * The onboarding pages.
     */
    val pages: List<OnboardingPageInfo>,

    val feature: FeatureInfo? = null
) : Codec<OnboardingContext> {
    /**
     * Hands the Codec contract the plugin-generated serializer for this class.
     */
    override fun serializer(): KSerializer<OnboardingContext> = Companion.serializer()
}
