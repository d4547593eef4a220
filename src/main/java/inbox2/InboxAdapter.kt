/*
 * Shows an inbox as a RecyclerView list that mixes day headers and notification rows, using
 * ListAdapter to diff each list it is given. getItemViewType maps each item class to a view-type
 * constant, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills in the
 * per-item content. Both holders set their colors and text styles once, in init, so binding only
 * writes labels, visibility and listeners. All times are moved into inboxTimezone before any
 * same-day test, so "today" and "yesterday" follow that zone and not the device's.
 */
package inbox2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import bindings.InboxHeaderBinding
import databinding.InboxItemLayoutBinding
import dates.isSameDay
import theme.Typography.Preset as TypeScale
import images.load
import geomap.serviceScope
import app.recipe2.ThemeConfig
import app.recipe2.ThemeHolder
import typography.TypographyHolder
import app.utils.ColorResolver
import utils.applyTextStyle
import ui.view.setDebouncedClickListener
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

internal class InboxAdapter(
    private val inboxTimezone: ZoneId,
) : ListAdapter<InboxAdapter.Item, ViewHolder>(
    object : ItemCallback<InboxAdapter.Item>() {

        /**
         * Only notification rows have an identity here. Two headers, even for the same day, never
         * count as the same item, so DiffUtil replaces header rows rather than updating them.
         */
        override fun areItemsTheSame(oldItem: InboxAdapter.Item, newItem: InboxAdapter.Item): Boolean {
            return when {
                oldItem is InboxAdapter.NotificationItem && newItem is InboxAdapter.NotificationItem ->
                    oldItem.id == newItem.id
                else -> false
            }
        }

        /**
         * Data-class equality also compares NotificationItem.onItemClicked, so contents match only
         * when that function value is equal as well.
         */
        override fun areContentsTheSame(oldItem: InboxAdapter.Item, newItem: InboxAdapter.Item): Boolean {
            return oldItem == newItem
        }
    }
) {
    // Binds one item's id to the caller's callback, giving the debounced listener a plain (View)
    // -> Unit.
    private class ItemClickListener(
        private val onClick: (id: String) -> Unit,
        private val item: NotificationItem
    ) : (View) -> Unit {
        override fun invoke(view: View) {
            onClick(item.id)
        }
    }

    // Any subtype other than HeaderItem or NotificationItem makes getItemViewType throw.
    interface Item
    data class HeaderItem(val label: ZonedDateTime) : Item

    // time is parsed with ZonedDateTime.parse on every bind, so it must be an ISO date-time with
    // an offset. A null onItemClicked hides the arrow and turns off clicks on the row.
    data class NotificationItem(
        val id: String,
        val time: String,
        val title: String,
        val text: String?,
        val onItemClicked: ((id: String) -> Unit)?
    ) : Item

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is NotificationItem -> INBOX_ITEM
            is HeaderItem -> HEADER_ITEM
            else -> throw IllegalArgumentException("Item $item is not handled by the adapter.")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is NotificationViewHolder -> {
                // This cast holds because getItemViewType returned INBOX_ITEM for this position,
                // and only that type creates a NotificationViewHolder.
                val item = getItem(position) as NotificationItem
                with(holder.binding) {
                    inboxItemTitleLabel.text = item.title
                    inboxItemTextLabel.load(item.text)
                    // Relative time during the next hours of today, clock time otherwise
                    inboxItemTimeLabel.text = ZonedDateTime.parse(item.time)
                        .withZoneSameInstant(inboxTimezone)
                        .let { time ->
                            val now = ZonedDateTime.now(inboxTimezone)
                            // DateUtils works on epoch milliseconds, not ZonedDateTime.
                            val current = time.toInstant().toEpochMilli()
                            when {
                                // Every earlier time today also lands here, because it is before
                                // now plus one hour. Example: now 10:00, item 10:30 gives a
                                // minute-resolution label; item 12:00 falls to the next branch;
                                // item 15:00 or any other day shows clock time. split(",
                                // ").first() keeps the relative phrase and drops the clock time
                                // that getRelativeDateTimeString appends after a comma.
                                now.isSameDay(time) && time.isBefore(now.plusHours(1)) -> {
                                    DateUtils.getRelativeDateTimeString(
                                        holder.itemView.context,
                                        current,
                                        DateUtils.MINUTE_IN_MILLIS,
                                        DateUtils.DAY_IN_MILLIS,
                                        DateUtils.FORMAT_SHOW_TIME
                                    ).split(", ").first()
                                }
                                // Same-day times one to four hours ahead, rounded to whole hours.
                                now.isSameDay(time) && time.isBefore(now.plusHours(4)) -> {
                                    DateUtils.getRelativeDateTimeString(
                                        holder.itemView.context,
                                        current,
                                        DateUtils.HOUR_IN_MILLIS,
                                        DateUtils.DAY_IN_MILLIS,
                                        DateUtils.FORMAT_SHOW_TIME
                                    ).split(", ").first()
                                }
                                else -> {
                                    // Short localized clock time with no date; the day comes from
                                    // the header above the row.
                                    time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
                                }
                            }
                        }
                    // The arrow and the row click are turned on only when the item has a callback.
                    inboxItemClickIcon.run {
                        item.onItemClicked?.let { onClick ->
                            visibility = View.VISIBLE
                            setColorFilter(
                                ColorResolver.resolve(
                                    coroutineScope = serviceScope(),
                                    configObject = ThemeHolder.inbox.item.colorKeys("arrow"),
                                    fallback = ThemeConfig.get().accent.secondary
                                )
                            )

                            // The listener goes on the whole row, not only the arrow icon.
                            root.setDebouncedClickListener(
                                1000,
                                onClick = ItemClickListener(
                                    onClick = onClick,
                                    item = item
                                )
                            )
                        } ?: run {
                            // Holders are recycled, so both the arrow and the listener must be
                            // reset. Without this, a row for an item with no callback would keep
                            // the previous item's listener.
                            visibility = View.GONE
                            root.setOnClickListener(null)
                        }
                    }
                }
            }
            is HeaderViewHolder -> {
                // This cast holds because HEADER_ITEM positions always get a HeaderViewHolder.
                val header = getItem(position) as HeaderItem
                with(holder.binding) {
                    // Today and yesterday get a relative label, older days a date
                    label.text = with(root.context) {
                        // The header time is moved into the inbox zone first, so a UTC midnight
                        // label can fall on a different local day.
                        val time = header.label.withZoneSameInstant(inboxTimezone)
                        val now = ZonedDateTime.now(inboxTimezone)
                        // Yesterday is worked out from now's local date minus one day. Example:
                        // now 2 Mar gives a relative label for 2 Mar and 1 Mar; 28 Feb gets a
                        // medium date.
                        if (now.isSameDay(time) ||
                            time.toLocalDate().isEqual(now.minusDays(1).toLocalDate())
                        ) {
                            // With day resolution this gives a relative day name. first() drops
                            // the clock-time part after the comma.
                            DateUtils.getRelativeDateTimeString(
                                this,
                                time.toInstant().toEpochMilli(),
                                DateUtils.DAY_IN_MILLIS,
                                DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_SHOW_WEEKDAY,
                            )
                                .split(", ")
                                .first()
                        } else {
                            time.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
                        }
                    }
                }
            }
            else -> throw IllegalArgumentException("Unknown view holder $holder")
        }
    }

    // The viewType values come from getItemViewType. An unknown value throws rather than returning
    // an empty holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            INBOX_ITEM -> NotificationViewHolder(
                InboxItemLayoutBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            HEADER_ITEM -> HeaderViewHolder(InboxHeaderBinding.inflate(layoutInflater, parent, false))
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    // Colors and text styles are resolved once, when the holder is created. A theme change after
    // that reaches only holders created later.
    inner class NotificationViewHolder(
        val binding: InboxItemLayoutBinding
    ) : ViewHolder(binding.root) {
        init {
            with(binding) {
                // A white drawable tinted by the theme's tint list, so the row's visible color
                // comes from that tint list.
                root.background = ColorDrawable(Color.WHITE).apply {
                    setTintList(ThemeHolder.inbox.item.tintList())
                }

                // Each label reads its own theme key ("title", "text", "date") and falls back to a
                // ThemeConfig color when the key has no value.
                inboxItemTitleLabel.setTextColor(
                    ColorResolver.resolve(
                        coroutineScope = serviceScope(),
                        configObject = ThemeHolder.inbox.item.colorKeys("title"),
                        fallback = ThemeConfig.get().text.secondary
                    )
                )
                applyTextStyle(
                    inboxItemTitleLabel,
                    TypographyHolder.inbox.item.textStyle("title", TypeScale.headlineM)
                )

                inboxItemTextLabel.setTextColor(
                    ColorResolver.resolve(
                        coroutineScope = serviceScope(),
                        configObject = ThemeHolder.inbox.item.colorKeys("text"),
                        fallback = ThemeConfig.get().text.tertiary
                    )
                )
                applyTextStyle(
                    inboxItemTextLabel,
                    TypographyHolder.inbox.item.textStyle("text", TypeScale.bodyS)
                )

                inboxItemTimeLabel.setTextColor(
                    ColorResolver.resolve(
                        coroutineScope = serviceScope(),
                        configObject = ThemeHolder.inbox.item.colorKeys("date"),
                        fallback = ThemeConfig.get().text.tertiary
                    )
                )
                applyTextStyle(
                    inboxItemTimeLabel,
                    TypographyHolder.inbox.item.textStyle("date", TypeScale.bodyXS)
                )
            }
        }
    }

    // Header styling is fixed once per holder, the same way as for notification rows; binding only
    // sets the label text.
    inner class HeaderViewHolder(
        val binding: InboxHeaderBinding
    ) : ViewHolder(binding.root) {
        init {
            with(binding) {
                separator.setBackgroundColor(
                    ColorResolver.resolve(
                        coroutineScope = serviceScope(),
                        configObject = ThemeHolder.inbox.header.colorKeys("separator"),
                        fallback = ThemeConfig.get().separator.secondary
                    )
                )
                // The label gets its own background color as well as its text color and style.
                label.run {
                    setTextColor(
                        ColorResolver.resolve(
                            coroutineScope = serviceScope(),
                            configObject = ThemeHolder.inbox.header.colorKeys("text"),
                            fallback = ThemeConfig.get().text.secondary
                        )
                    )
                    setBackgroundColor(
                        ColorResolver.resolve(
                            coroutineScope = serviceScope(),
                            configObject = ThemeHolder.inbox.header.colorKeys("background"),
                            fallback = ThemeConfig.get().background.primary
                        )
                    )
                    applyTextStyle(
                        textView = this,
                        textStyle = TypographyHolder.inbox.header
                            .textStyle("text", TypeScale.headlineL)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * These values only need to differ from each other. They are the view types passed between
         * getItemViewType and onCreateViewHolder.
         */
        private const val HEADER_ITEM = 1
        private const val INBOX_ITEM = 0
    }
}
