/*
 * Holds a serializable map from service name to its launch settings, and hands out its own
 * serializer through Codec.
 */
package com.allevan.core.services.manager

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ServicesConfiguration(
    val enabledAndroidServices: Map<String, Settings>
) : Codec<ServicesConfiguration> {

    /**
     * Settings for a given Android service.
     */
    @Serializable
    data class Settings(
        val startAtLaunch: Boolean
    )

    override fun serializer(): KSerializer<ServicesConfiguration> = Companion.serializer()
}
