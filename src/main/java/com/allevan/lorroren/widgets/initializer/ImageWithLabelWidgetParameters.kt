/*
 * Describes an image widget with title and optional body; taps are a nested OnTap carrying a route
 * link string plus analytics, and serializer() returns the generated serializer.
 */
package com.allevan.lorroren.widgets.initializer

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ImageWithLabelWidgetParameters(
    val imageName: String,
    val title: String,
    val body: String? = null,
    val onTap: OnTap? = null,
): Codec<ImageWithLabelWidgetParameters> {
    /**
     * A payload without onTap decodes to null, but once present both routeLink and analytics are
     * required.
     */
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

    override fun serializer(): KSerializer<ImageWithLabelWidgetParameters> {
        return Companion.serializer()
    }
}
