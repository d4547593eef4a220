/*
 * Shows a feature info dialog, either every time through showFeatureInfo or only the first time
 * through showIfNotShown. The shown flag lives in the AppPreferences obtained for the
 * projectContext of the UrlSubstituter from preferencesProvider, so it is tracked per those
 * preferences. showFeatureInfo fetches the FeatureInfo for an id from the AppConfig. It hands that
 * FeatureInfo to the DialogBuilder together with the theme's background color.
 */
package app.reminders2;

import androidx.fragment.app.Fragment;

import app.install.LocalStorageDelegate;
import app.install.UrlSubstituter;
import app.projects.util.NorriTiaUtils;
import app.recipe2.ThemeConfig;
import app.utils.ColorResolver;

import com.allevan.lorroren.navigation.feature.info.FeatureInfo;

import config.AppConfig;

import dialogs.DialogBuilder;

import geomap.CoroutineUtils;

import resolution.DependencyProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import preferences.AppPreferences;

import app.recipe2.ThemeHolder;
import app.recipe2.ColorKeys;

public final class ReminderPermissionPrompter {
    public final DialogBuilder featureNavigator;
    public final AppConfig featureInfoProvider;
    public final DependencyProvider<UrlSubstituter> preferencesProvider;

    public ReminderPermissionPrompter(DialogBuilder dialogbuilder, AppConfig aPIConfiguration, DependencyProvider<UrlSubstituter> DependencyProvider) {
        this.featureNavigator = dialogbuilder;
        this.featureInfoProvider = aPIConfiguration;
        this.preferencesProvider = DependencyProvider;
    }

    // Shows the feature info only once, then remembers that it was shown
    public final void showIfNotShown(Fragment fragment, String featureId) {
        Intrinsics.checkNotNullParameter(fragment, "origin");
        AppPreferences preferences = NorriTiaUtils.preferencesOf(((UrlSubstituter) DependencyProvider.get(this.preferencesProvider, new Object[0])).projectContext);
        KProperty<Object>[] properties = AppPreferences.$$delegatedProperties;
        LocalStorageDelegate promptShown = preferences.promptShown;
        // The flag is read and later written through the same delegate and the same properties[1]
        // entry. A null stored value would fail when unboxed to boolean.
        boolean prevShown = (Boolean) promptShown.getValue(preferences, properties[1]).get();
        // The flag is set to true after showFeatureInfo even when nothing was shown because
        // featureId was null or had no feature info. A later valid id is then never shown by this
        // method.
        if (!prevShown) {
            showFeatureInfo(fragment, featureId);
            promptShown.getValue(preferences, properties[1]).set(Boolean.TRUE);
        }
    }

    public final void showFeatureInfo(Fragment fragment, String featureId) {
        FeatureInfo featureInfo;
        Intrinsics.checkNotNullParameter(fragment, "origin");
        // A null featureId, or a null result from featureInfo(featureId, null), makes this call do
        // nothing.
        if (featureId != null && (featureInfo = this.featureInfoProvider.featureInfo(featureId, null)) != null) {
            ColorKeys nfoconfiguration = ThemeHolder.config;
            nfoconfiguration.getClass();
            // The "background" color falls back to the default theme's background color.
            int backgroundColor = ColorResolver.resolve(CoroutineUtils.serviceScope(), nfoconfiguration.colorsFor("background"), ThemeConfig.defaults().colors.background);
            this.featureNavigator.show(fragment, featureInfo, backgroundColor);
        }
    }
}
