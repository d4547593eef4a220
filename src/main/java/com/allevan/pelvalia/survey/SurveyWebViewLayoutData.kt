/*
 * Serializable page carrying a URL, survey analytics and a redirection hash, reusing
 * SurveyData.Analytics for the tags.
 */
package com.allevan.pelvalia.survey

import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.links.UrlPage

@Serializable
class SurveyWebViewLayoutData internal constructor(
    override val url: String,
    val analytics: SurveyData.Analytics,
    val redirectionHash: RedirectionHash
) : UrlPage<SurveyWebViewLayoutData> {

    /**
     * Returns the plugin-generated serializer that the UrlPage contract asks for.
     */
    override fun serializer(): KSerializer<SurveyWebViewLayoutData> = Companion.serializer()
}
