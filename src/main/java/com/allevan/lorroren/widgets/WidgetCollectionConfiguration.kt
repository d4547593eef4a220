/*
 * Holds a serializable mapping from string keys to widget collection instances, each with an
 * optional header and an ordered list of widgets; the whole structure is encoded and decoded
 * through the kotlinx serializer it hands back as a Codec.
 */
package com.allevan.lorroren.widgets

import serialization.codec.Codec
import com.allevan.core.conditions.ConditionSet
import conditions.ConditionsAware
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class WidgetCollectionConfiguration(
    @JvmField val instances: Map<String, Instance>
) : Codec<WidgetCollectionConfiguration> {

    @Serializable
    data class Instance(
        @JvmField val header: HeaderInfo? = null,
        @JvmField val widgets: List<WidgetInfo>
    ) {

        @Serializable
        data class HeaderInfo(
            val imageName: String,
            val ratio: Float,
            val cornerRadius: Int? = null,
            val shadow: Boolean? = null
        )

        /**
         * Params stay as raw JSON, so each widget's own fields are not checked at this level;
         * conditionSet defaults to null when absent.
         */
        @Serializable
        data class WidgetInfo(
            @JvmField val key: WidgetKey,
            @JvmField val params: JsonElement,
            override val conditionSet: ConditionSet? = null
        ) : ConditionsAware

        @Serializable
        data class WidgetKey(
            val name: String,
            val version: Int
        )
    }

    override fun serializer(): KSerializer<WidgetCollectionConfiguration> = Companion.serializer()
}
