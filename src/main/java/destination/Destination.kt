package destination

import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo

/** Where an onboarding goes next. */
sealed class Destination {

    /** One of its pages. */
    data class Page(val page: OnboardingPageInfo) : Destination()

    /** The feature the onboarding was shown in front of. */
    data class Feature(val feature: FeatureInfo) : Destination()

    /** Nothing more: the onboarding ends (it closes where it was presented). */
    object End : Destination()
}
