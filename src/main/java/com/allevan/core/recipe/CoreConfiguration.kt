package com.allevan.core.recipe

import com.allevan.core.content.manager.ContentConfiguration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * The core configuration of a content (recipe "Core", folder `core`): where OTA updates are listed, which
 * recipes the content enables, its time zone and where remote state is sent.
 */
@Serializable
class CoreConfiguration(
    @JvmField val ota: OTA? = null,
    @JvmField val contentConfig: ContentConfiguration? = null,
    @JvmField val timeZone: String? = null,
    @JvmField val remoteState: RemoteState,
    @JvmField val notifications: Notifications? = null,
) : Codec<CoreConfiguration> {
    override fun serializer(): KSerializer<CoreConfiguration> = Companion.serializer()

    /** [url]: the OTA content list of this project. */
    @Serializable
    class OTA(@JvmField val url: String? = null)

    /** [url]: where remote-state batches are sent; [batchSize]: entries kept before a batch is sent; [key]: the key they are signed with. */
    @Serializable
    class RemoteState(@JvmField val url: String, @JvmField val batchSize: Int, @JvmField val key: String)

    /** [senderId]: the push server's URL, where the push token is registered; [source]: where notifications come from. */
    @Serializable
    class Notifications(@JvmField val senderId: String? = null, @JvmField val source: String? = null)
}
