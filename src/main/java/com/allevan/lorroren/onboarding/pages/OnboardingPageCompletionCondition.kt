/*
 * Checks whether one onboarding page's completion state equals an expected value, both once and as
 * a stream. parse turns the JSON parameters into a page id and a completed flag, which
 * matchesParsed and flowParsed then take. Each of those two calls gets a UrlSubstituter from the
 * provider and builds a fresh StoreAdapter and OnboardingPreferences on its projectContext. The
 * page counts as completed when its id is in the stored completed-pages set.
 */
package com.allevan.lorroren.onboarding.pages

import app.install.UrlSubstituter
import com.allevan.core.conditions.ConditionInfo
import conditions.ParsedCondition
import resolution.DependencyProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import onboarding2.OnboardingPreferences
import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement
import app.install.StoreAdapter

internal class OnboardingPageCompletionCondition(
    private val provider: DependencyProvider<UrlSubstituter>
) : ParsedCondition<OnboardingPageCompletionCondition.OnboardingPageCompletionConditionData>(0) {
    companion object {
        @JvmField val KEY = ConditionInfo.Key("LorroRen.Onboarding.PageCompletion")
    }

    /**
     * Returns true when set membership equals the flag: with the set {"intro"}, pageId "intro" and
     * completed false, contains gives true, and true == false yields false.
     */
    override fun matchesParsed(parameter: OnboardingPageCompletionConditionData): Boolean {
        val urlSubstituter: UrlSubstituter = provider.get()
        val storeAdapter =
            StoreAdapter(urlSubstituter.projectContext)
        val onboardingPreferences = OnboardingPreferences(storeAdapter)
        // Reads the completed-pages value through the first delegated property and casts it to
        // Set<*>; the cast throws if the stored value is not a Set.
        return (onboardingPreferences.completedPages.getValue(onboardingPreferences, OnboardingPreferences.delegatedProperties[0]).get() as Set<*>).contains(parameter.pageId) ==
            parameter.completed
    }

    override fun flowParsed(parameter: OnboardingPageCompletionConditionData): Flow<Boolean> {
        val urlSubstituter: UrlSubstituter = provider.get()
        val storeAdapter =
            StoreAdapter(urlSubstituter.projectContext)
        val onboardingPreferences: OnboardingPreferences =
            OnboardingPreferences(storeAdapter)
        // Maps each set the stored value emits, so collectors get a new Boolean whenever the
        // completed pages change, using the same membership rule as matchesParsed.
        return onboardingPreferences.completedPages.getValue(onboardingPreferences, OnboardingPreferences.delegatedProperties[0]).flow.map { completedPages -> completedPages as Set<*>
            completedPages.contains(parameter.pageId) == parameter.completed
        }
    }

    /**
     * Neither field has a default, so decoding throws if pageId or completed is missing from the
     * JSON.
     */
    override fun parse(conditionParameters: JsonElement): OnboardingPageCompletionConditionData =
        Codec.Companion.decodeFromJsonElement<OnboardingPageCompletionConditionData>(conditionParameters)

    @Serializable
    data class OnboardingPageCompletionConditionData(
        val pageId: String,
        val completed: Boolean
    ) : Codec<OnboardingPageCompletionConditionData> {
        override fun serializer(): KSerializer<OnboardingPageCompletionConditionData> = Companion.serializer()
    }
}
