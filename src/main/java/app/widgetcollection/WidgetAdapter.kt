/*
 * Shows a collection's header and widgets as the rows of a RecyclerView list adapter. View types
 * are assigned lazily in getItemViewType: each widget key not seen before is appended to keys, and
 * onCreateViewHolder maps the type back to that key to ask the registry for a layout, which it
 * then registers as an observer of the fragment's view lifecycle. Binding casts the layout and the
 * decoded parameters to one shared parameter type, relying on the same key's factory having
 * produced both. DiffUtil matches widgets by key and parameters, and treats any two headers as the
 * same item.
 */
package app.widgetcollection

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.widgets.WidgetRegistry2
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.lorroren.widgets.ui.WidgetLayout
import com.allevan.lorroren.widgets.ui.header.WidgetCollectionHeaderView
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import serialization.codec.Codec

/**
 * The rows of a WidgetCollectionView: a [WidgetCollectionView.HeaderItem] shows as a
 * [WidgetCollectionHeaderView]; a [WidgetCollectionView.WidgetItem] as the layout that the factory of its
 * key creates ([WidgetRegistry2.createWidget]), bound with its parameters for [screenName] in [fragment].
 */
class WidgetAdapter(
    private val resolver: WidgetRegistry2,
    private val fragment: Fragment,
    private val screenName: String,
) : ListAdapter<Any, WidgetAdapter.ViewHolder>(ItemDiff) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** View type n + 1 is the n-th widget key met; 0 is the header. */
    private val keys = mutableListOf<WidgetCollectionConfiguration.Instance.WidgetKey>()

    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is WidgetCollectionView.WidgetItem -> {
            // Keys are only ever added, so a key keeps its view type for the adapter's life; for
            // example, with keys [A], a new key B is appended and gets type 2, while A keeps type
            // 1.
            if (item.key !in keys) keys.add(item.key)
            keys.indexOf(item.key) + 1
        }
        else -> HEADER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = if (viewType == HEADER) {
            WidgetCollectionHeaderView(parent.context, null).apply {
                // The header takes the full width of the list and its own height.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        } else {
            // viewType - 1 relies on getItemViewType having registered the key first, which
            // RecyclerView does before it asks for a new holder.
            resolver.createWidget(keys[viewType - 1], parent.context).also {
                // viewLifecycleOwner throws when the fragment has no view, so holders can only be
                // created while that view exists.
                fragment.viewLifecycleOwner.lifecycle.addObserver(it)
            }
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows that are neither a header nor a widget are left unbound.
        when (val item = getItem(position)) {
            is WidgetCollectionView.HeaderItem -> (holder.itemView as WidgetCollectionHeaderView)
                .bindHeaderData(fragment.viewLifecycleOwner.lifecycleScope, item.info)
            is WidgetCollectionView.WidgetItem -> bind(holder.itemView as WidgetLayout<*>, item.params)
        }
    }

    /** The factory that decoded [params] created [layout] for the same key, so the types agree. */
    @Suppress("UNCHECKED_CAST")
    private fun bind(layout: WidgetLayout<*>, params: Codec<*>) =
        (layout as WidgetLayout<AnyParams>).bindParams(params, screenName, fragment)

    /**
     * Inside this generic function, T is the layout's own parameter type, which lets params be
     * passed as a T; the cast is erased and so goes unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Codec<T>> WidgetLayout<T>.bindParams(params: Codec<*>, screenName: String, fragment: Fragment) =
        bindWidget(params as T, screenName, fragment)

    /**
     * Exists only to give bind a concrete T for the star-projected layout.
     */
    private interface AnyParams : Codec<AnyParams>

    private object ItemDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
            // Widgets with the same key but different parameters count as different items, so a
            // change of parameters removes and inserts the row rather than rebinding it.
            oldItem is WidgetCollectionView.WidgetItem && newItem is WidgetCollectionView.WidgetItem ->
                oldItem.key == newItem.key && oldItem.params == newItem.params
            else -> oldItem is WidgetCollectionView.HeaderItem && newItem is WidgetCollectionView.HeaderItem
        }

        // Equality of the items themselves decides whether a matched row is bound again.
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    private companion object {
        const val HEADER = 0
    }
}
