/*
 * Contract for handling an onboarding page action on the main card fragment, as a suspending call
 * whose continuation is passed explicitly.
 */
package app.onboarding2;

import com.allevan.lorroren.onboarding.pages.OnboardingPageAction;

import app.onboarding.OnboardingMainCardFragment;

import kotlin.coroutines.Continuation;

public interface OnboardingPageActionHandler {
    Object executeAction(OnboardingPageAction onboardingPageAction, OnboardingMainCardFragment onboardingMainCardFragment, Continuation continuation);
}
