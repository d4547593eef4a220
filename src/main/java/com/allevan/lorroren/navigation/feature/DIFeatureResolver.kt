/*
 * Turns a FeatureInfo into a Fragment by finding the FeatureInitializer bound in the dependency
 * resolver under the feature's key. When the info carries onboarding JSON, the result is an
 * OnboardingFragment holding the decoded pages, the initializer's redirection hash and the
 * feature; otherwise the initializer builds the fragment itself.
 */
package com.allevan.lorroren.navigation.feature

import androidx.fragment.app.Fragment
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.onboarding.OnboardingContext
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo
import navigation.feature.FeatureInitializer
import navigation.feature.FeatureInitializerProvider
import navigation.feature.FeatureResolverException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import onboarding.OnboardingFragment
import serialization.codec.Codec
import app.utils.CallResult
import geomap.getResolver
import injection.ParametersHolder
import logging.e

/**
 * This is a feature resolver using dependency injection to resolve the FeatureInitializer injected in the app.
 */
internal class DIFeatureResolver : FeatureInitializerProvider {

    override fun createFragment(info: FeatureInfo): Fragment? {

        val params = info.params

        // Onboarding takes precedence, but the initializer is still resolved first, so an unknown
        // key throws before any JSON is decoded; the initializer's createFragment is not called on
        // this path.
        info.onboarding?.let { onboarding ->

            val initializer = resolveInitializer(info)
            val redirection = initializer.getRedirectionHash(params)

            val json: Json = get()
            // Malformed onboarding JSON is logged and rethrown, so callers get the
            // SerializationException rather than a null fragment.
            val onboardingParams: OnboardingParams = try {
                json.decodeFromJsonElement<OnboardingParams>(onboarding)
            } catch (e: SerializationException) {
                logger.e("JsonElement decoding of ${Codec.Companion::class.java} went wrong: ${e.message}")
                throw e
            }

            // The feature is rebuilt from key and params only, leaving onboarding null, so
            // resolving it again later yields the real fragment instead of another onboarding
            // screen.
            val onboardingContext = OnboardingContext(
                redirectionHash = redirection,
                pages = onboardingParams.pages,
                feature = FeatureInfo(info.key, params)
            )

            return OnboardingFragment().apply {
                this.onboardingContext = onboardingContext
            }
        }

        return resolveInitializer(info).createFragment(params)
    }

    override fun resolveInitializer(info: FeatureInfo): FeatureInitializer {
        // The feature key itself serves as the injection qualifier; a null lookup becomes a
        // FeatureResolverException carrying that key.
        return getOrNull {
            info.key
        } ?: throw FeatureResolverException(info.key)
    }

    private inline fun <reified T : Any> get(): T = getResolver().get<T>()

    /** The initializer bound under the qualifier [qualifier] gives, or null. */
    private fun getOrNull(qualifier: () -> Any): FeatureInitializer? =
        CallResult.getOrNull(getResolver().get(FeatureInitializer::class, qualifier(), ParametersHolder())) as FeatureInitializer?

    private val logger get() = getResolver().logger

    @Serializable
    data class OnboardingParams(
        val pages: List<OnboardingPageInfo>,
    ) : Codec<OnboardingParams> {

        override fun serializer(): KSerializer<OnboardingParams> = Companion.serializer()
    }
}
