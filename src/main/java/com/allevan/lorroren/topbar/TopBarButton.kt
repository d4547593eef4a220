package com.allevan.lorroren.topbar

import com.allevan.lorroren.navigation.route.Route
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A button a layout puts in its top bar ("type": "image" or "text"); a tap runs [onTap], if any. */
@Serializable
sealed class TopBarButton {

    @Serializable
    @SerialName("image")
    data class ImageButton(
        @JvmField val image: String,
        @JvmField val accessibilityLabel: String? = null,
        @JvmField val onTap: OnTap? = null,
    ) : TopBarButton()

    @Serializable
    @SerialName("text")
    data class TextButton(
        @JvmField val text: String,
        @JvmField val onTap: OnTap? = null,
    ) : TopBarButton()

    /** What a tap does: the [action] route opens after the tap event [analytics] names is sent. */
    @Serializable
    data class OnTap(@JvmField val action: Route, @JvmField val analytics: Analytics) {
        @Serializable
        data class Analytics(@JvmField val name: String)
    }
}

/** A layout's top bar: the buttons on each side, in order. */
@Serializable
data class TopBarData(
    val leftButtons: List<TopBarButton>? = null,
    val rightButtons: List<TopBarButton>? = null,
)
