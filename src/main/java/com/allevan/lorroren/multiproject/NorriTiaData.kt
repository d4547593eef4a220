/*
 * Serializable model of a project list, each project with a name, optional start and end strings,
 * optional image and required content, plus two optional analytics blocks. It meets the Codec
 * contract by handing back the serializer that kotlinx.serialization generates.
 */
package com.allevan.lorroren.multiproject

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class NorriTiaData(
    val projects: List<Project>,
    val analytics: Analytics? = null,
    val onboardingAnalytics: OnboardingAnalytics? = null,
) : Codec<NorriTiaData> {

    @Serializable
    data class Project(
        val name: String,
        val date: ProjectDate? = null,
        val image: String? = null,
        val content: Content,
    ) {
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

    /**
     * Companion.serializer() is the plugin-generated KSerializer, so encoding follows the declared
     * properties.
     */
    override fun serializer(): KSerializer<NorriTiaData> {
        return Companion.serializer()
    }
}
