/*
 * Serializable holder of one FeatureInfo; serializer() returns the generated companion serializer
 * that the Codec interface asks for.
 */
package com.allevan.lorroren.rootview

import serialization.codec.Codec
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class RootViewConfiguration(
    val feature: FeatureInfo
) : Codec<RootViewConfiguration> {

    override fun serializer(): KSerializer<RootViewConfiguration> = Companion.serializer()
}
