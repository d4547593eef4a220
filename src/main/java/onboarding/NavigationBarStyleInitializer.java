/*
 * Computes the navigation bar colour for onboarding pages. It takes the colour entries listed
 * under navigationBar in ThemeHolder.config and resolves them with ColorResolver.resolveColor in
 * the service scope. It passes the defaultColor from ThemeConfig.defaults() as the last argument.
 */
package onboarding;

import app.recipe2.ThemeConfig;
import app.recipe2.ThemeHolder;

import app.utils.ColorResolver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import geomap.CoroutineUtils;

import services.ServiceScope;

import java.util.ArrayList;

public final class NavigationBarStyleInitializer extends Lambda implements Function0 {
    /**
     * The lambda holds no state, so this one shared instance is used by the constructor of every
     * OnboardingPageFragment.
     */
    public static final NavigationBarStyleInitializer INSTANCE = new NavigationBarStyleInitializer();

    public NavigationBarStyleInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        app.recipe2.ColorKeys themeConfig = ThemeHolder.config;
        ServiceScope scope = CoroutineUtils.getServiceScope();
        java.util.List styles = themeConfig.colorsFor("navigationBar");
        return ColorResolver.resolveColor(scope, styles, ThemeConfig.defaults().colors.defaultColor);
    }
}
