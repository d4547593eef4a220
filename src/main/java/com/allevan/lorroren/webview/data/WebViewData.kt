/*
 * Serializable pairing of a URL with analytics, exposing its generated serializer through Codec.
 */
package com.allevan.lorroren.webview.data

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class WebViewData(
    val url: String,
    val analytics: Analytics,
) : Codec<WebViewData> {
    override fun serializer(): KSerializer<WebViewData> = Companion.serializer()

    @Serializable
    data class Analytics(
        val screenName: String,
    )
}
