/*
 * Declares a closed, serializable set of page action variants, each a data class holding its own
 * parameters. kotlinx.serialization encodes the sealed class polymorphically, so every subclass
 * needs @Serializable too. Most variants take an optional analyticsEvent that defaults to null.
 */
package com.allevan.lorroren.onboarding.pages

import com.allevan.core.conditions.ConditionSet
import com.allevan.lorroren.commands.CommandInfo
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import kotlinx.serialization.Serializable

/**
 * Sealed, so a when over an action can cover all six variants without an else branch.
 */
@Serializable
sealed class OnboardingPageAction {
    @Serializable
    public data class LocationPermission(
        public val request: String,
        public val analyticsEvent: String? = null,
    ) : OnboardingPageAction()

    @Serializable
    public data class BluetoothPermission(
        public val request: String,
        public val analyticsEvent: String? = null,
    ) : OnboardingPageAction()

    /**
     * Unlike the location and Bluetooth variants, this one has no request string.
     */
    @Serializable
    public data class NotificationPermission(
        public val analyticsEvent: String? = null,
    ) : OnboardingPageAction()

    @Serializable
    public data class Present(
        public val featureInfo: FeatureInfo,
        public val completionConditions: ConditionSet,
        public val analyticsEvent: String? = null,
    ) : OnboardingPageAction()

    @Serializable
    public data class Complete(
        public val persistAsCompleted: Boolean,
        public val analyticsEvent: String? = null,
    ) : OnboardingPageAction()

    /**
     * The only variant with no analyticsEvent field.
     */
    @Serializable
    public data class Execute(
        public val commandInfo: CommandInfo,
    ) : OnboardingPageAction()
}
