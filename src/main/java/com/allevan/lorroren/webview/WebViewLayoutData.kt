/*
 * Describes a web view page as serializable data: its URL, analytics from WebViewData and a
 * RedirectionHash.
 */
package com.allevan.lorroren.webview

import app.links.UrlPage
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.webview.data.WebViewData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class WebViewLayoutData(
    override val url: String,
    val analytics: WebViewData.Analytics,
    val redirectionHash: RedirectionHash,
) : UrlPage<WebViewLayoutData> {
    /**
     * Hands back the plugin-generated serializer for this exact type.
     */
    override fun serializer(): KSerializer<WebViewLayoutData> = Companion.serializer()
}
