/*
 * Describes one onboarding page as serializable data: an id, a versioned page key, optional raw
 * JSON params and an optional condition set, both null when absent from JSON.
 */
package com.allevan.lorroren.onboarding.pages

import conditions.ConditionsAware
import com.allevan.core.conditions.ConditionSet
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import serialization.codec.Codec

@Serializable
data class OnboardingPageInfo(
    val id: String,
    val key: OnboardingPageKey,
    val params: JsonElement? = null,
    override val conditionSet: ConditionSet? = null
) : Codec<OnboardingPageInfo>, ConditionsAware {
    override fun serializer(): KSerializer<OnboardingPageInfo> = Companion.serializer()
}
