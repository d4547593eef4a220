/*
 * Serializable sample content with text, an image name and a RedirectionHash, which must itself be
 * serializable; serializer() returns the generated companion serializer for the Codec.
 */
package com.allevan.lorroren.sample

import serialization.codec.Codec
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SampleLayoutData(
    val text: String,
    val imageName: String,
    val redirectionHash: RedirectionHash
) : Codec<SampleLayoutData> {

    override fun serializer(): KSerializer<SampleLayoutData> = Companion.serializer()
}
