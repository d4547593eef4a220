/*
 * Holds an image widget's settings as a kotlinx-serializable value; serializer() satisfies Codec
 * by returning the plugin-generated companion serializer.
 */
package com.allevan.lorroren.widgets.initializer

import serialization.codec.Codec
import com.allevan.lorroren.navigation.route.Route
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ImageWidgetParameters(
    val imageName: String,
    val accessibilityLabel: String? = null,
    val analytics: Analytics,
    val onTap: Route? = null,
): Codec<ImageWidgetParameters> {
    override fun serializer(): KSerializer<ImageWidgetParameters> {
        return Companion.serializer()
    }

    @Serializable
    data class Analytics(
        val itemName: String,
    )
}
