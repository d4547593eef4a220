package com.allevan.lorroren.onboarding.maincard

import com.allevan.lorroren.onboarding.pages.OnboardingPageAction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * The params of the "LorroRen.OnboardingPage.MainActionCard" page: its title, text and image (all
 * localization keys or texts, an asset name) and its primary and secondary ("skip") buttons.
 */
@Serializable
data class MainActionCardData(
    val title: String,
    val description: String,
    val image: String? = null,
    val primaryActionButton: MainActionCardDataActionButton? = null,
    val secondaryActionButton: MainActionCardDataActionButton? = null,
) : Codec<MainActionCardData> {
    override fun serializer(): KSerializer<MainActionCardData> = Companion.serializer()
}

/** A card button: its label (a localization key or text, the page reads it as [date]) and the action a tap runs. */
@Serializable
data class MainActionCardDataActionButton(
    @SerialName("title") val date: String,
    val action: Action? = null,
) {
    /** The page action a tap runs; written in the content as the action itself. */
    @Serializable
    @JvmInline
    value class Action(val pageAction: OnboardingPageAction)
}
