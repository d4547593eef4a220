/*
 * Callback that receives an updated OnboardingSequence through onSequenceUpdated.
 */
package onboarding2;

import com.allevan.lorroren.onboarding.OnboardingSequence;

public interface OnboardingSequenceListener {
    void onSequenceUpdated(OnboardingSequence data);
}
