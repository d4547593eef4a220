/*
 * Serializable value pairing a project name with an OTA API URL.
 */
package com.allevan.core.content.norritia

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ProjectParams(
    val project: String,
    val otaApiUrl: String,
) : Codec<ProjectParams> {

    /**
     * Supplies Codec the plugin-generated serializer.
     */
    override fun serializer(): KSerializer<ProjectParams> = Companion.serializer()
}
