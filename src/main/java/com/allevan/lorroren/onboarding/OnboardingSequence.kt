/*
 * Tracks an onboarding sequence's page count and current page as mutable serializable fields.
 */
package com.allevan.lorroren.onboarding

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
public data class OnboardingSequence(
    var numberOfPages: Int,
    var currentPage: Int
) : Codec<OnboardingSequence> {
    /**
     * Starts with zero pages, at page zero.
     */
    constructor() : this(0, 0)

    override fun serializer(): KSerializer<OnboardingSequence> = Companion.serializer()
}
