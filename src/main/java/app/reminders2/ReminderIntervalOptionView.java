package app.reminders2;

import android.content.Context;
import android.widget.RadioGroup;

import app.recipe2.ThemeConfig;
import app.utils.ColorResolver;
import app.utils.StyleApplier;

import geomap.CoroutineUtils;

import textstyle.TextStyle;
import textstyle.TextStyleSet;

import theme.Themes;

import typography.Typography;

import ui.UiUtils;

/**
 * One selectable interval row styled from the option theme. checkedColor and borderColor are
 * resolved once and stored for later use.
 */
public final class ReminderIntervalOptionView extends com.google.android.material.radiobutton.MaterialRadioButton {
    public final int checkedColor;
    public final int borderColor;

    public ReminderIntervalOptionView(Context context) {
        super(context, null);
        ThemeConfig reminderintervalconfiguration = Themes.current.featureTheme.optionTheme;
        Typography.Companion.getClass();
        TextStyleSet textStyles = Typography.styles;
        reminderintervalconfiguration.getClass();
        // Each color is looked up by key in the option theme, and the matching default-theme color
        // is passed alongside it.
        this.checkedColor = ColorResolver.resolve(CoroutineUtils.serviceScope(), reminderintervalconfiguration.colorsFor("radioButton"), ThemeConfig.ThemeConfigDefaults.defaults().accent.secondary);
        this.borderColor = ColorResolver.resolve(CoroutineUtils.serviceScope(), reminderintervalconfiguration.colorsFor("radioButtonBorder"), ThemeConfig.ThemeConfigDefaults.defaults().border.primary);
        setTextColor(ColorResolver.resolve(CoroutineUtils.serviceScope(), reminderintervalconfiguration.colorsFor("text"), ThemeConfig.ThemeConfigDefaults.defaults().text.primary));
        StyleApplier.apply(this, textStyles.resolve("option", TextStyle.Size.bodyXL));
        // The layout params are built for a RadioGroup parent, so this view is meant to sit inside
        // one.
        RadioGroup.LayoutParams layoutparams = new RadioGroup.LayoutParams(context, null);
        // Applies the same 12dp padding to all four sides, converted to pixels for the current
        // density.
        int i4 = UiUtils.dpToPx(12);
        setPadding(i4, i4, i4, i4);
        setLayoutParams(layoutparams);
    }
}
