/*
 * Holds the inbox screen's layout settings as one serializable value, and gives the Codec
 * interface the serializer that the @Serializable plugin generates for it.
 */
package com.allevan.lorroren.inbox

import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.topbar.TopBarData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * Only topBar has a default; statusBarColor and timezone may be null but must still be passed.
 */
@Serializable
data class InboxLayoutData(
    val statusBarColor: DefaultColors.StatusBar?,
    val topBar: TopBarData? = null,
    val inboxApiUrl: String,
    val emptyStateImage: String,
    val timezone: String?,
    val analytics: InboxData.Analytics,
    val redirectionHash: RedirectionHash
): Codec<InboxLayoutData> {
    override fun serializer(): KSerializer<InboxLayoutData> = Companion.serializer()
}
