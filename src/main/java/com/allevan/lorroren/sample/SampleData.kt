/*
 * Serializable pair of text and an image name; @JvmField exposes both as plain Java fields, and
 * serializer() supplies the generated serializer.
 */
package com.allevan.lorroren.sample

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SampleData(
    @JvmField val text: String,
    @JvmField val imageName: String
) : Codec<SampleData> {

    override fun serializer(): KSerializer<SampleData> = Companion.serializer()
}
