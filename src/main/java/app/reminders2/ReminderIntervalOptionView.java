/*
 * Radio button for one reminder interval option, styled from ThemeHolder.config when it is
 * constructed. Colors for "radioButton", "radioButtonBorder" and "text" are resolved through
 * ColorResolver, each falling back to the default theme's text color. Only the text color is
 * applied; the other two are kept in fields. The text style is the current FontMap's "normal"
 * entry with the bodyXL preset.
 */
package app.reminders2;

import android.content.Context;
import android.widget.RadioGroup;

import app.recipe2.ThemeConfig;
import app.utils.ColorResolver;
import app.utils.TextStyler;

import geomap.CoroutineUtils;

import theme.FontMap;

import app.recipe2.ThemeHolder;
import app.recipe2.ColorKeys;

import theme.Typography;

import ui.UiUtils;

public final class ReminderIntervalOptionView extends com.google.android.material.radiobutton.MaterialRadioButton {
    public final int checkedColor;
    public final int borderColor;

    public ReminderIntervalOptionView(Context context) {
        super(context, null);
        ColorKeys reminderintervalconfiguration = ThemeHolder.config;
        FontMap textStyles = FontMap.getCurrent();
        // getClass makes a null ThemeHolder.config fail here with a NullPointerException before
        // any color lookup.
        reminderintervalconfiguration.getClass();
        this.checkedColor = ColorResolver.resolve(CoroutineUtils.serviceScope(), reminderintervalconfiguration.colorsFor("radioButton"), ThemeConfig.defaults().colors.text);
        this.borderColor = ColorResolver.resolve(CoroutineUtils.serviceScope(), reminderintervalconfiguration.colorsFor("radioButtonBorder"), ThemeConfig.defaults().colors.text);
        setTextColor(ColorResolver.resolve(CoroutineUtils.serviceScope(), reminderintervalconfiguration.colorsFor("text"), ThemeConfig.defaults().colors.text));
        // When FontMap.getCurrent() returns null, TextStyler.apply receives null.
        TextStyler.apply(this, textStyles == null ? null : textStyles.get("normal", Typography.Preset.bodyXL));
        RadioGroup.LayoutParams layoutparams = new RadioGroup.LayoutParams(context, null);
        // 12 dp is converted to pixels and used as the padding on all four sides.
        int i4 = UiUtils.dpToPx(12);
        setPadding(i4, i4, i4, i4);
        setLayoutParams(layoutparams);
    }
}
