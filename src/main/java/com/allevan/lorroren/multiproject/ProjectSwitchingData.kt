package com.allevan.lorroren.multiproject

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * Data describing a project to switch to, along with its analytics details.
 */
@Serializable
public data class ProjectSwitchingData(
    val project: Project,
    val analytics: Analytics,
    val onboardingAnalytics: OnboardingAnalytics? = null,
) : Codec<ProjectSwitchingData> {
    /**
     * Returns the plugin-generated serializer so Codec can encode and decode this class.
     */
    override fun serializer(): KSerializer<ProjectSwitchingData> = Companion.serializer()

    /**
     * Describes a project that the user can switch to.
     */
    @Serializable
    public data class Project(
        val name: String,
        val date: ProjectDate? = null,
        val image: String? = null,
        val content: Content,
    ) {
        @Serializable
        public data class Content(
            val project: String,
            val otaApiUrl: String,
        )

        // Dates stay as raw strings and either end may be absent.
        @Serializable
        public data class ProjectDate(
            val start: String? = null,
            val end: String? = null,
        )
    }

    /**
     * Screen tracking details.
     */
    @Serializable
    public data class Analytics(
        val screenName: String,
    ) {
        /**
         * Only code calls this default; deserialization uses the primary constructor, where
         * screenName has no default, so input without screenName fails rather than falling back to
         * "Project Switching".
         */
        public constructor() : this("Project Switching")
    }

    /**
     * Onboarding tracking details.
     */
    @Serializable
    public data class OnboardingAnalytics(
        val screenName: String,
        val featureName: String? = null,
    )
}
