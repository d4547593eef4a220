/*
 * Serializable name-and-version pair for an onboarding page; both fields are required when
 * decoding, since neither has a default.
 */
package com.allevan.lorroren.onboarding.pages

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
data class OnboardingPageKey(
    val name: String,
    val version: Int
) : Codec<OnboardingPageKey> {
    override fun serializer(): KSerializer<OnboardingPageKey> = Companion.serializer()
}
