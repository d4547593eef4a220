/*
 * Serializable survey link with analytics tags, returning its generated serializer through the
 * Codec contract.
 */
package com.allevan.pelvalia.survey

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class SurveyData internal constructor(
    @JvmField val url: String,
    @JvmField val analytics: Analytics
) : Codec<SurveyData> {

    /**
     * Hands back the plugin-generated serializer for this class.
     */
    override fun serializer(): KSerializer<SurveyData> = Companion.serializer()

    @Serializable
    class Analytics(
        val screenName: String,
        val itemId: String
    )
}
