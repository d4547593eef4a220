/*
 * Models a layout payload of projects plus optional analytics labels as kotlinx.serialization data
 * classes, and exposes the serializer through Codec.
 */
package com.allevan.lorroren.multiproject

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be absent when decoding, while projects and each Content are
 * required, so input missing them fails to decode.
 */
@Serializable
public data class NorriTiaLayoutData(
    val projects: List<Project>,
    val analytics: Analytics? = null,
    val onboardingAnalytics: OnboardingAnalytics? = null,
) : Codec<NorriTiaLayoutData> {

    /**
     * Returns the plugin-generated serializer for this class.
     */
    override fun serializer(): KSerializer<NorriTiaLayoutData> = NorriTiaLayoutData.serializer()

    @Serializable
    public data class Project(
        val name: String,
        val date: ProjectDate? = null,
        val image: String? = null,
        val content: Content,
    ) {

        // Start and end stay unparsed strings, and each may be absent on its own.
        @Serializable
        public data class ProjectDate(
            val start: String? = null,
            val end: String? = null,
        )

        @Serializable
        public data class Content(
            val project: String,
            val otaApiUrl: String,
        )
    }

    @Serializable
    public data class Analytics(
        val screenName: String,
    )

    @Serializable
    public data class OnboardingAnalytics(
        val screenName: String,
        val featureName: String? = null,
    )

}
