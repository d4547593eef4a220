/*
 * Serializable configuration that maps string keys to navigation targets: each entry in routeLinks
 * gives a Route and each entry in featureLinks gives a FeatureInfo, while serializer() supplies
 * the generated serializer to Codec.
 */
package com.allevan.lorroren.links

import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
data class LinksConfiguration(
    val routeLinks: Map<String, Route>,
    val featureLinks: Map<String, FeatureInfo>
) : Codec<LinksConfiguration> {

    override fun serializer(): KSerializer<LinksConfiguration> = Companion.serializer()
}
