/*
 * Holds the serializable settings for an image collection widget: an optional title and a list of
 * items, each with an image name, an optional label and accessibility name, and a tap action with
 * a route link and analytics item name.
 */
package com.allevan.lorroren.widgets.initializer

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ImageCollectionWidgetParameters(
    val title: String? = null,
    val items: List<Item>
) : Codec<ImageCollectionWidgetParameters> {

    override fun serializer(): KSerializer<ImageCollectionWidgetParameters>
        = Companion.serializer()

    /**
     * imageName and onTap have no defaults, so decoding fails for any item that lacks either one.
     */
    @Serializable
    data class Item(
        val imageName: String,
        val label: String? = null,
        val accessibilityName: String? = null,
        val onTap: OnTap,
    ) {

        @Serializable
        data class OnTap(
            val routeLink: String,
            val analytics: Analytics,
        ) {

            @Serializable
            data class Analytics(
                val itemName: String,
            )
        }
    }
}
