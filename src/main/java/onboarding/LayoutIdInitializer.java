/*
 * Supplies the layout id for an OnboardingPageFragment. It returns the string stored under the
 * layout-id argument key unchanged, and throws the fragment's missing-argument exception when the
 * arguments bundle or that entry is absent.
 */
package onboarding;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LayoutIdInitializer extends Lambda implements Function0 {
    public final OnboardingPageFragment<?> fragment;

    public LayoutIdInitializer(OnboardingPageFragment<?> fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        OnboardingPageFragment<?> fragment = this.fragment;
        Bundle bundle = fragment.getArguments();
        // A missing bundle and a missing key both leave the string null, so both cases end in the
        // throw.
        String string = bundle != null ? bundle.getString("OnboardingPageLayoutIdKeyArguments") : null;
        if (string != null) {
            return string;
        }
        throw OnboardingPageFragment.missingArgumentException(fragment, "OnboardingPageLayoutIdKeyArguments");
    }
}
