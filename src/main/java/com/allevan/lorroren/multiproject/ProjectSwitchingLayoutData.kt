/*
 * Models a project with its dates, image and content, plus required analytics and optional
 * onboarding analytics, all as kotlinx.serialization data classes.
 */
package com.allevan.lorroren.multiproject

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ProjectSwitchingLayoutData(
    val project: Project,
    val analytics: Analytics,
    val onboardingAnalytics: OnboardingAnalytics? = null,
) : Codec<ProjectSwitchingLayoutData> {

    /**
     * Meets the Codec contract with the plugin-generated serializer.
     */
    override fun serializer(): KSerializer<ProjectSwitchingLayoutData> = Companion.serializer()

    /**
     * Null-defaulted fields may be missing when decoding, but a missing name or content makes
     * decoding fail.
     */
    @Serializable
    data class Project(
        val name: String,
        val date: ProjectDate? = null,
        val image: String? = null,
        val content: Content,
    ) {

        // Either bound may be absent on its own.
        @Serializable
        data class ProjectDate(
            val start: String? = null,
            val end: String? = null,
        )

        @Serializable
        data class Content(
            val project: String,
            val otaApiUrl: String,
        )
    }

    @Serializable
    data class Analytics(
        val screenName: String,
    )

    @Serializable
    data class OnboardingAnalytics(
        val screenName: String,
        val featureName: String? = null,
    )
}
