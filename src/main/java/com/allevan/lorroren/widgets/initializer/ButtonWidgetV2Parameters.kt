/*
 * Carries the same button fields as ButtonWidgetParameters and reuses its Analytics, but onTap is
 * a plain String, not a Route.
 */
package com.allevan.lorroren.widgets.initializer

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ButtonWidgetV2Parameters(
    val iconName: String?,
    val text: String,
    val colors: ButtonWidgetColors? = null,
    val analytics: ButtonWidgetParameters.Analytics,
    val onTap: String
) : Codec<ButtonWidgetV2Parameters> {

    override fun serializer(): KSerializer<ButtonWidgetV2Parameters> = Companion.serializer()
}
