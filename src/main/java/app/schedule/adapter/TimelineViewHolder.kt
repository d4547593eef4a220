/*
 * Builds one row of the schedule timeline and colours it from the current app theme and
 * appearance. The timeline type fixes the view at construction and its styling in bind. Type 0 is
 * a solid current-time colour and type 1 a line colour. Type 2 is a dotted line tinted with the
 * time indicator colour, and type 3 is the indicator image tinted with the current-time colour.
 */
package app.schedule.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.recipe2.ThemeConfig
import com.allevan.newyorkcomiccon.R
import common.resolveColor
import theme.AppTheme
import util.currentAppearance

// Type 3 shows the current time indicator image; every other type is a plain view.
class TimelineViewHolder(context: Context, val timelineType: Int) : RecyclerView.ViewHolder(
    if (timelineType == 3)
        ImageView(context) else View(context)) {
    /**
     * Each colour comes from resolveColor, given the current appearance, a theme key path and a
     * ThemeConfig default.
     */
    fun bind() {
        when (timelineType) {
            0 -> {
                val theme = AppTheme.current.timeline
                itemView.setBackgroundColor(
                        resolveColor(currentAppearance(), theme.keyPath("currentTimeIndicator"),
                ThemeConfig.ThemeConfigDefaults.defaultConfig.indicator.currentTime))
            }

            1 -> {
                val theme = AppTheme.current.timeline.lineTheme
                itemView.setBackgroundColor(
                        resolveColor(currentAppearance(), theme.keyPath("line"),
                ThemeConfig.ThemeConfigDefaults.defaultConfig.line.color))
            }

            2 -> {
                // The dotted shape comes from the drawable, and its colour comes only from the
                // tint set next.
                itemView.setBackgroundResource(R.drawable.vertical_dotted_line)
                val theme = AppTheme.current.timeline
                itemView.backgroundTintList = ColorStateList.valueOf(
                        resolveColor(currentAppearance(), theme.keyPath("timeIndicator"),
                ThemeConfig.ThemeConfigDefaults.defaultConfig.timeIndicator.color))
            }

            else -> {
                (itemView as ImageView).apply {
                    setImageResource(R.drawable.timeline_time_indicator)
                    val theme = AppTheme.current.timeline
                    // This tints the image, not a background, using the same key and default as
                    // type 0.
                    imageTintList = ColorStateList.valueOf(
                            resolveColor(currentAppearance(), theme.keyPath("currentTimeIndicator"),
                    ThemeConfig.ThemeConfigDefaults.defaultConfig.indicator.currentTime))
                }
            }
        }
    }
}
