package diff

import androidx.recyclerview.widget.DiffUtil
import datepicker.DateItem

/** The date picker's days: the same day is the same item. */
class DateItemDiffCallback : DiffUtil.ItemCallback<DateItem>() {
    override fun areItemsTheSame(oldItem: DateItem, newItem: DateItem): Boolean = oldItem.date == newItem.date

    override fun areContentsTheSame(oldItem: DateItem, newItem: DateItem): Boolean = oldItem == newItem
}
