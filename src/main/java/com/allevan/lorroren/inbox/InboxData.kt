/*
 * Inbox screen config decoded with kotlinx.serialization: API URL, empty-state image and analytics
 * screen name are required; status bar, top bar and timezone are optional.
 */
package com.allevan.lorroren.inbox

import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.topbar.TopBarData

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

import serialization.codec.Codec

@Serializable
public data class InboxData(
    val statusBarColor: DefaultColors.StatusBar? = null,
    val topBar: TopBarData? = null,
    val inboxApiUrl: String,
    val emptyStateImage: String,
    val timezone: String? = null,
    val analytics: Analytics,
) : Codec<InboxData> {

    /**
     * Returns the plugin-generated serializer, so Codec users decode the same way as
     * kotlinx.serialization.
     */
    override fun serializer(): KSerializer<InboxData> = Companion.serializer()

    @Serializable
    public data class Analytics(
        val screenName: String
    )
}
