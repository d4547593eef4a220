/*
 * Serializable settings for the login onboarding flow: an API URL, a magic link, image references
 * for the enter-email and email-sent screens, and analytics screen and feature names. The nested
 * types are decoded as part of the outer object.
 */
package com.allevan.ticketing.providers.calrerel.login.data

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class CalrerelLoginOnboardingData(
    val apiUrl: String,
    val magicLink: String,
    val images: Images,
    val analytics: Analytics,
) : Codec<CalrerelLoginOnboardingData> {

    override fun serializer(): KSerializer<CalrerelLoginOnboardingData> = Companion.serializer()

    @Serializable
    data class Images(
        val enterEmail: String,
        val emailSent: String,
    )

    @Serializable
    data class Analytics(
        val screenName: String,
        val featureName: String,
    )
}
