/*
 * Carries the serializable payload for switching projects: the target project with its content,
 * optional dates and image, plus screen analytics and optional onboarding analytics. Only the
 * outer class implements Codec, so nested types travel inside it.
 */
package com.allevan.lorroren.multiproject

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * Data describing a project to switch to, along with its analytics details.
 */
@Serializable
public data class ProjectSwitchingData(
    @JvmField val project: Project,
    @JvmField val analytics: Analytics,
    @JvmField val onboardingAnalytics: OnboardingAnalytics? = null,
) : Codec<ProjectSwitchingData> {
    /**
     * Hands Codec the plugin-generated serializer for this class.
     */
    override fun serializer(): KSerializer<ProjectSwitchingData> = Companion.serializer()

    /**
     * Describes a project that the user can switch to.
     */
    @Serializable
    public data class Project(
        @JvmField val name: String,
        @JvmField val date: ProjectDate? = null,
        @JvmField val image: String? = null,
        @JvmField val content: Content,
    ) {
        // Both strings lack defaults, so decoding fails when either is absent.
        @Serializable
        public data class Content(
            @JvmField val project: String,
            @JvmField val otaApiUrl: String,
        )

        // Dates stay raw strings, so nothing here parses or orders them.
        @Serializable
        public data class ProjectDate(
            @JvmField val start: String? = null,
            @JvmField val end: String? = null,
        )
    }

    /**
     * Screen tracking details.
     */
    @Serializable
    public data class Analytics(
        @JvmField val screenName: String,
    ) {
        /**
         * Decoding still requires screenName; only direct construction gets this default.
         */
        public constructor() : this("Project Switching")
    }

    /**
     * Onboarding tracking details.
     */
    @Serializable
    public data class OnboardingAnalytics(
        @JvmField val screenName: String,
        @JvmField val featureName: String? = null,
    )
}
