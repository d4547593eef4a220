/*
 * Binds one timed schedule row into a title text view and a subtitle text view, styling both by
 * whether the row is selected. The constructor stores eight lambdas in ti.k fields, one for each
 * pairing of selected or unselected state, title or subtitle, and typeface or color; bind reads
 * them through getValue. Text sizes are not kept in those fields: bind looks up the matching
 * typography style again on each call. Four static helpers return the default theme sections from
 * which every style and color lookup here starts.
 */
package app.schedule.adapter;

import android.graphics.Typeface;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.recipe2.ThemeConfig;
import app.timezone.TimeZoneProvider;
import app.ui.binding.TimelineEventBinding;
import app.utils.ColorResolver;

import colors.ColorTheme;

import com.google.android.material.textview.MaterialTextView;

import app.datetime.DateTimeFormatting;

import fonts.FontTheme;

import geomap.CoroutineUtils;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.FormatStyle;
import java.util.ArrayList;

import services.ServiceScope;

import typography.TextStyle;
import typography.TypographySet;

public final class TimedItemViewHolder extends RecyclerView.ViewHolder {
    public final TimelineEventBinding binding;
    /**
     * The typeface fields read the "title" or "subtitle" style, with headlineM or bodyS as the
     * kind, from the selected or unselected typography.
     */
    public final ti.k selectedTitleTypeface;
    public final ti.k unselectedTitleTypeface;
    /**
     * The color fields pass the palette's "title" or "subtitle" keys to ColorResolver with a theme
     * text color that differs by case: highlightedText for both selected colors, primaryText for
     * the unselected title and secondaryText for the unselected subtitle.
     */
    public final ti.k selectedTitleColor;
    public final ti.k unselectedTitleColor;
    public final ti.k selectedSubtitleTypeface;
    public final ti.k unselectedSubtitleTypeface;
    public final ti.k selectedSubtitleColor;
    public final ti.k unselectedSubtitleColor;

    public TimedItemViewHolder(TimelineEventBinding binding) {
        // The binding's root view must be a LinearLayout; it becomes the item view.
        super((LinearLayout) binding.rootView);
        this.binding = binding;
        // Each lambda looks up one style or color from the theme sections returned by the static
        // helpers below.
        this.selectedTitleTypeface = new ti.k<>(() -> {
            TypographySet typography = TimedItemViewHolder.this.selectedTypography();
            typography.getClass();
            TextStyle style = typography.style("title", TextStyle.Kind.headlineM);
            return style.typeface();
        });
        this.unselectedTitleTypeface = new ti.k<>(() -> {
            TypographySet typography = TimedItemViewHolder.this.unselectedTypography();
            typography.getClass();
            TextStyle style = typography.style("title", TextStyle.Kind.headlineM);
            return style.typeface();
        });
        this.selectedTitleColor = new ti.k<>(() -> {
            ColorTheme.Sections.Timeline.SelectedEvent palette = TimedItemViewHolder.this.selectedPalette();
            palette.getClass();
            ServiceScope scope = CoroutineUtils.serviceScope();
            ArrayList<String> colorKeys = palette.colorKeys("title");
            ThemeConfig.Companion.getClass();
            return ColorResolver.resolveColor(scope, colorKeys, ThemeConfig.ThemeConfigDefaults.current().colors.highlightedText);
        });
        this.unselectedTitleColor = new ti.k<>(() -> {
            ColorTheme.Sections.Timeline.UnselectedEvent palette = TimedItemViewHolder.this.unselectedPalette();
            palette.getClass();
            ServiceScope scope = CoroutineUtils.serviceScope();
            ArrayList<String> colorKeys = palette.colorKeys("title");
            ThemeConfig.Companion.getClass();
            return ColorResolver.resolveColor(scope, colorKeys, ThemeConfig.ThemeConfigDefaults.current().colors.primaryText);
        });
        this.selectedSubtitleTypeface = new ti.k<>(() -> {
            TypographySet typography = TimedItemViewHolder.this.selectedTypography();
            typography.getClass();
            TextStyle style = typography.style("subtitle", TextStyle.Kind.bodyS);
            return style.typeface();
        });
        this.unselectedSubtitleTypeface = new ti.k<>(() -> {
            TypographySet typography = TimedItemViewHolder.this.unselectedTypography();
            typography.getClass();
            TextStyle style = typography.style("subtitle", TextStyle.Kind.bodyS);
            return style.typeface();
        });
        this.selectedSubtitleColor = new ti.k<>(() -> {
            ColorTheme.Sections.Timeline.SelectedEvent palette = TimedItemViewHolder.this.selectedPalette();
            palette.getClass();
            ServiceScope scope = CoroutineUtils.serviceScope();
            ArrayList<String> colorKeys = palette.colorKeys("subtitle");
            ThemeConfig.Companion.getClass();
            return ColorResolver.resolveColor(scope, colorKeys, ThemeConfig.ThemeConfigDefaults.current().colors.highlightedText);
        });
        this.unselectedSubtitleColor = new ti.k<>(() -> {
            ColorTheme.Sections.Timeline.UnselectedEvent palette = TimedItemViewHolder.this.unselectedPalette();
            palette.getClass();
            ServiceScope scope = CoroutineUtils.serviceScope();
            ArrayList<String> colorKeys = palette.colorKeys("subtitle");
            ThemeConfig.Companion.getClass();
            return ColorResolver.resolveColor(scope, colorKeys, ThemeConfig.ThemeConfigDefaults.current().colors.secondaryText);
        });
    }

    /**
     * Sets the title first, then the subtitle. Each view takes its color, typeface and size from
     * the same selected or unselected branch, so the three never mix states.
     */
    public final void bind(ScheduleListModels.ScheduleRow item, TimeZoneProvider timeZoneProvider) {
        MaterialTextView cardView;
        MaterialTextView checkedRight;
        cardView = (MaterialTextView) binding.timelineItemLabel;
        cardView.setText(item.title);
        if (item.isSelected) {
            // Color fields are read as Number and typeface fields as Typeface, so their lambdas
            // must return those types.
            cardView.setTextColor(((Number) selectedTitleColor.getValue()).intValue());
            cardView.setTypeface(((Typeface) selectedTitleTypeface.getValue()));
            TypographySet typography = TimedItemViewHolder.selectedTypography();
            typography.getClass();
            TextStyle type = typography.style("title", TextStyle.Kind.headlineM);
            // The size comes from a fresh style lookup on each bind rather than from a ti.k field.
            cardView.setTextSize(type.size());
        } else {
            // Unselected rows use the unselected fields and typography, including the
            // primaryText-based title color.
            cardView.setTextColor(((Number) unselectedTitleColor.getValue()).intValue());
            cardView.setTypeface(((Typeface) unselectedTitleTypeface.getValue()));
            TypographySet typography2 = TimedItemViewHolder.unselectedTypography();
            typography2.getClass();
            TextStyle type2 = typography2.style("title", TextStyle.Kind.headlineM);
            cardView.setTextSize(type2.size());
        }
        checkedRight = (MaterialTextView) binding.timelineItemSubtitle;
        // Both times use FormatStyle.SHORT in the zone the provider gives at bind time, so a zone
        // change shows on the next bind.
        FormatStyle formatStyle = FormatStyle.SHORT;
        ZoneId zoneId = timeZoneProvider.getTimeZone();
        String subtitle_inlined = DateTimeFormatting.formatLocalized(item.startTime, null, formatStyle, zoneId);
        ZonedDateTime zonedDateTime = item.endTime;
        String subtitle;
        // With an end time, the subtitle reads start, then " - ", then end. With a null endTime it
        // is the start alone, because an empty suffix is appended.
        if (zonedDateTime != null) {
             subtitle = DateTimeFormatting.formatLocalized(zonedDateTime, null, FormatStyle.SHORT, timeZoneProvider.getTimeZone());
            subtitle = " - ".concat(subtitle);
        } else {
             subtitle = "";
        }
        checkedRight.setText(subtitle_inlined.concat(subtitle));
        // Subtitle styling mirrors the title branch, using the "subtitle" style with bodyS and the
        // subtitle color fields.
        if (item.isSelected) {
            checkedRight.setTextColor(((Number) selectedSubtitleColor.getValue()).intValue());
            checkedRight.setTypeface(((Typeface) selectedSubtitleTypeface.getValue()));
            TypographySet typographySet3 = TimedItemViewHolder.selectedTypography();
            typographySet3.getClass();
            TextStyle typography = typographySet3.style("subtitle", TextStyle.Kind.bodyS);
            checkedRight.setTextSize(typography.size());
        } else {
            checkedRight.setTextColor(((Number) unselectedSubtitleColor.getValue()).intValue());
            checkedRight.setTypeface(((Typeface) unselectedSubtitleTypeface.getValue()));
            TypographySet typographySet4 = TimedItemViewHolder.unselectedTypography();
            typographySet4.getClass();
            TextStyle typography2 = typographySet4.style("subtitle", TextStyle.Kind.bodyS);
            checkedRight.setTextSize(typography2.size());
        }
    }

    public static ColorTheme.Sections.Timeline.SelectedEvent selectedPalette() {
        return ColorTheme.Defaults.timeline.selectedEvent;
    }

    public static FontTheme.Sections.Timeline.SelectedEvent selectedTypography() {
        FontTheme.Companion.getClass();
        return FontTheme.defaults.timeline.selectedEvent;
    }

    /**
     * Unselected-event colors are read directly from ColorTheme.Defaults, without first touching a
     * companion as the font helpers do.
     */
    public static ColorTheme.Sections.Timeline.UnselectedEvent unselectedPalette() {
        return ColorTheme.Defaults.timeline.unselectedEvent;
    }

    public static FontTheme.Sections.Timeline.UnselectedEvent unselectedTypography() {
        FontTheme.Companion.getClass();
        return FontTheme.defaults.timeline.unselectedEvent;
    }
}
