/*
 * Holds serializable settings for a full-width image widget (image name, optional accessibility
 * label, analytics item name, optional tap route) and exposes its serializer through Codec.
 */
package com.allevan.lorroren.widgets.initializer

import com.allevan.lorroren.navigation.route.Route
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
data class FullWidthImageWidgetParameters(
    val imageName: String,
    val accessibilityLabel: String? = null,
    val analytics: Analytics,
    val onTap: Route? = null,
) : Codec<FullWidthImageWidgetParameters> {

    @Serializable
    data class Analytics(val itemName: String)

    /**
     * Returns the serializer the kotlinx.serialization plugin generates on the companion for this
     * class.
     */
    override fun serializer(): KSerializer<FullWidthImageWidgetParameters> = Companion.serializer()

}
