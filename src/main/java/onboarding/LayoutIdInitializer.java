package onboarding;

import android.os.Bundle;

import ej.Function0;

import fj.Lambda;

public final class LayoutIdInitializer extends Lambda implements Function0 {
    public final OnboardingPageFragment<?> fragment;

    public LayoutIdInitializer(OnboardingPageFragment<?> fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        OnboardingPageFragment<?> fragment = this.fragment;
        Bundle bundle = fragment.w_3;
        String string = bundle != null ? bundle.getString("OnboardingPageLayoutIdKeyArguments") : null;
        if (string != null) {
            return string;
        }
        throw OnboardingPageFragment.missingArgumentException(fragment, "OnboardingPageLayoutIdKeyArguments");
    }
}
