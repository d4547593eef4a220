package diffing

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import filterselector.ui.FilterOptionItem

/**
 * The item callback of a list adapter, chosen by [kind]. Kind [FILTER_OPTIONS] diffs the filter selector's
 * rows: a row is the same row when it has the same kind and title, and unchanged when equal (the option's
 * checked state included). Other kinds compare rows by equality.
 */
class DiffCallback(private val kind: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        FILTER_OPTIONS -> oldItem is FilterOptionItem && newItem is FilterOptionItem &&
            oldItem.javaClass == newItem.javaClass && oldItem.title == newItem.title
        else -> oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    companion object {
        const val FILTER_OPTIONS = 5
    }
}
