/*
 * Styles a single centered hour label in the timeline. bindLabel sizes the row, then sets the
 * text's color and type from the default timeline theme sections.
 */
package app.schedule.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recipe2.ThemeConfig;
import app.ui.binding.TimelineHourBinding;
import app.utils.ColorResolver;
import app.utils.TextStyles;

import colors.ColorTheme;

import fonts.FontTheme;

import geomap.CoroutineUtils;

import java.util.ArrayList;

import services.ServiceScope;

import typography.TextStyle;
import typography.TypographySet;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public final TimelineHourBinding binding;

    public LabelViewHolder(TimelineHourBinding binding) {
        super((TextView) binding.rootView);
        this.binding = binding;
    }

    public final void bindLabel() {
        // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height, so the label is as wide as its
        // text and fills the row's height.
        ViewGroup.LayoutParams marginLayoutParams = new ViewGroup.LayoutParams(-2, -1);
        itemView.setLayoutParams(marginLayoutParams);

        TextView hourText = (TextView) binding.hourText;
        ColorTheme.Sections.Timeline.HourLabel labelPalette = ColorTheme.Defaults.timeline.hourLabel;
        labelPalette.getClass();
        ServiceScope scope = CoroutineUtils.serviceScope();
        ArrayList<String> labelColorKey = labelPalette.colorKeys("label");
        ThemeConfig.Companion.getClass();
        // The color comes from the hour-label palette's "label" keys, resolved together with the
        // current theme's primaryText color.
        hourText.setTextColor(ColorResolver.resolveColor(scope, labelColorKey, ThemeConfig.ThemeConfigDefaults.current().colors.primaryText));

        FontTheme.Companion.getClass();
        TypographySet labelTypography = FontTheme.defaults.timeline.hourLabel;
        labelTypography.getClass();
        TextStyle typography = labelTypography.style("label", TextStyle.Kind.headlineM);
        // Applies the "label" text style, with headlineM as its kind, to the hour text.
        TextStyles.apply(hourText, typography);
        // 17 is Gravity.CENTER, so the text is centered both horizontally and vertically.
        hourText.setGravity(17);
    }
}
