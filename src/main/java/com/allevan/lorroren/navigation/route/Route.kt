/*
 * Models four navigation outcomes as a sealed hierarchy: open an external URL, push or present a
 * feature, or run a command. Each subclass carries a fixed mode string, and the whole hierarchy is
 * encoded by RouteSerializer rather than the default polymorphic serializer.
 */
package com.allevan.lorroren.navigation.route

import com.allevan.lorroren.commands.CommandInfo
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import serializers.RouteSerializer

@Serializable(RouteSerializer::class)
public sealed class Route {

    @Serializable
    public data class External(
        val url: String,
        val analytics: Analytics? = null,
    ) : Route() {
        // Route kind, always written and required when read.
        @Required
        val mode: String = "external"

        @Serializable
        public data class Analytics(
            val screenName: String,
        )
    }

    @Serializable
    public data class Push(val feature: FeatureInfo, val addToBackStack: Boolean = true) : Route() {
        @Required
        val mode: String = "push"
    }

    @Serializable
    public data class Present(val feature: FeatureInfo) : Route() {
        @Required
        val mode: String = "present"
    }

    @Serializable
    public data class Execute(val command: CommandInfo) : Route() {
        @Required
        val mode: String = "execute"
    }
}
