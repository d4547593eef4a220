package app.onboarding

import analytics.screen.ScreenViewAnalytics
import app.onboarding2.OnboardingPageActionHandler
import com.allevan.lorroren.onboarding.maincard.MainActionCardDataActionButton
import geomap.getResolver
import onboarding.OnboardingPageFragment
import screens.Screen

/**
 * Runs the action of a card button through the app's OnboardingPageActionHandler; its result (whether the
 * page is done with and saved as completed) goes to the parent SelectionListener, which moves on.
 */
suspend fun handleAction(fragment: OnboardingMainCardFragment, actionButton: MainActionCardDataActionButton.Action) {
    val handler = getResolver().get<OnboardingPageActionHandler>()
    val done = handler.executeAction(actionButton.pageAction, fragment) as Boolean
    (fragment.parentFragment as? OnboardingPageFragment.SelectionListener)?.onSelectionChanged(fragment.getLayoutId(), done)
}

/** The page's screen_view: its page id, as an onboarding screen. */
fun OnboardingPageFragment<*>.createScreenAnalytics(): ScreenViewAnalytics =
    ScreenViewAnalytics(Screen(getLayoutId(), "onboarding"), emptyMap())
