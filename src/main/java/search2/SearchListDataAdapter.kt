/*
 * Renders search results and routes taps to the editor action listener. updateItems replaces the
 * whole list after switching to the main thread. Binding fills the title and subtitle, shows
 * images only when they are enabled, and loads them in the adapter's scope.
 */
package search2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allevan.lorroren.search.logic.SearchEntry
import com.allevan.newyorkcomiccon.R
import images.load
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The search results: one row per entry (title, subtitle and, with [displayImages], its image); a
 * tap hands the entry to [editorActionListener]. [updateItems] may be called off the main thread.
 */
class SearchListDataAdapter(
    private val displayImages: Boolean,
    private val editorActionListener: SearchEditorActionListener,
    private val scope: CoroutineScope,
) : RecyclerView.Adapter<SearchListDataAdapter.RowHolder>() {

    private var items: List<SearchEntry.ViewData> = emptyList()

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Each lookup throws if the row layout lacks the id.
        val title: TextView = view.findViewById<TextView>(R.id.searchItemTitle)!!
        val subtitle: TextView = view.findViewById<TextView>(R.id.searchItemSubtitle)!!
        val image: ImageView = view.findViewById<ImageView>(R.id.searchItemImage)!!
    }

    /** Shows [entries] in their order (on the main thread). */
    fun updateItems(entries: List<SearchEntry.ViewData>) {
        // The swap and the notify run together on the main thread, so the RecyclerView's count
        // always matches the list that binding reads.
        scope.launch(Dispatchers.Main) {
            items = entries
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_list_item, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        when (item) {
            is SearchEntry.ViewData.TitleSubtitle -> {
                holder.title.text = item.title
                holder.subtitle.text = item.subtitle
                // A null or empty subtitle is removed from the layout, so the row shows only its
                // title.
                holder.subtitle.visibility = if (item.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder.image.visibility = if (displayImages) View.VISIBLE else View.GONE
                if (displayImages) holder.image.load(item.image, scope)
            }
        }
        // Set on every bind because holders are reused for other entries.
        holder.itemView.setOnClickListener { editorActionListener(item) }
    }
}
