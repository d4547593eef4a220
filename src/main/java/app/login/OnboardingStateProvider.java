package app.login;

import analytics.screen.ScreenViewAnalytics;

import screens.Screen;

import com.allevan.ticketing.providers.calrerel.login.data.CalrerelLoginOnboardingData;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ui.x;

public final class OnboardingStateProvider extends Lambda implements Function0 {
    public final LoginFragment owner;

    public OnboardingStateProvider(LoginFragment loginFragment) {
        super(0);
        this.owner = loginFragment;
    }

    @Override
    public final Object invoke() {
        // Built fresh on every call, so the name and category come from the current state.
        // getOnboardingData must return CalrerelLoginOnboardingData.
        return new ScreenViewAnalytics(new Screen(LoginFragment.getSharedState(this.owner).getAnalytics().getScreenName(), ((CalrerelLoginOnboardingData) this.owner.getOnboardingData()).getAnalytics().getFeatureName()), x.r);
    }
}
