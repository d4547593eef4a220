/*
 * Serializable editorial page record that pairs a file name with an analytics screen name.
 */
package com.allevan.lorroren.editorial

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class EditorialPageData(
    @JvmField val fileName: String,
    @JvmField val analytics: Analytics,
) : Codec<EditorialPageData> {

    /**
     * Hands Codec the plugin-generated serializer for this class.
     */
    override fun serializer(): KSerializer<EditorialPageData> = Companion.serializer()

    @Serializable
    class Analytics(
        val screenName: String,
    )
}
