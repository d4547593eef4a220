/*
 * Serializable list of candidate card ads, each carrying an image, an integer weight, an optional
 * tap route and analytics item identifiers.
 */
package com.allevan.lorroren.widgets.initializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
data class CardAdWidgetParameters(val ads: List<Ad>) : Codec<CardAdWidgetParameters> {

    override fun serializer(): KSerializer<CardAdWidgetParameters> = Companion.serializer()

    @Serializable
    data class Ad(
        val image: String,
        val weight: Int,
        @SerialName("onTap")
        val onTapRouteLink: String? = null,
        val analytics: Analytics,
    ) {

        @Serializable
        data class Analytics(val itemName: String, val itemId: String)
    }
}
