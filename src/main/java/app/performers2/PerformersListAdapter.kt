/*
 * Feeds a RecyclerView from one mixed list holding performer items and widget sections, using two
 * view types. Performer rows are drawn by the shared row holder. Their heart taps edit the
 * favourites collection and send add or remove analytics. Section cells run a widget-collection
 * flow in the fragment's view lifecycle scope, one job per holder. Diff matches rows by id and
 * sections by position.
 */
package app.performers2

import android.view.ViewGroup
import activitylist.RowHolder
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.performers.AddToMyPerformersAnalytics
import app.performers.RemoveFromMyPerformersAnalytics
import app.utils.applyToService
import com.allevan.event.common.FavoriteIcons
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import favorites.FavoritesCollection
import geomap.getResolver
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ui.DecoratorInfos

/**
 * The rows of the performers list: a row per performer (photo, name, subtitle and, when favourites
 * are shown, a heart that adds it to or removes it from [initialFavorites], "MyPerformers", with the
 * my_performers analytics) and a widget collection per [StoreDelegate.PerformerSection]. A row's
 * tap hands its performer to [renderLambda].
 */
@Suppress("UNUSED_PARAMETER")
class PerformersListAdapter(
    private val fragment: Fragment,
    private val source: String,
    private val showFavorites: Boolean,
    private val favoritesIcons: FavoriteIcons?,
    decoratorInfos: DecoratorInfos,
    private val initialFavorites: FavoritesCollection<String>,
    private val renderLambda: (StoreDelegate.PerformerListItem) -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(Diff) {

    /** Starts with no rows; the list's items flow fills them. */
    fun submit() = submitList(emptyList())

    /**
     * Every item that is not a performer is treated as a widget section. For example, the list
     * [performer, section] gives view types 0 and 1.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is StoreDelegate.PerformerListItem) ROW else WIDGETS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ROW) Row(parent) else Widgets(WidgetCollectionView(parent.context, null).apply {
            // The cell fills the list's width and wraps its content's height.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is a statement without an else branch, so an item of any other type binds nothing.
        when (val item = getItem(position)) {
            is StoreDelegate.PerformerListItem -> (holder as Row).bind(item)
            is StoreDelegate.PerformerSection -> (holder as Widgets).bind(item)
        }
    }

    /** Adds [item] to "MyPerformers", or removes it when it is there, and sends the matching event. */
    fun toggleFavorite(item: StoreDelegate.PerformerListItem) {
        // A null flag counts as not a favourite, so a tap adds the performer. The item itself is
        // not changed or rebound here; its heart updates only when a list with the new flag is
        // submitted.
        if (item.isFavorite == true) {
            initialFavorites.remove(item)
            getResolver().applyToService(RemoveFromMyPerformersAnalytics(source, item.id, item.name))
        } else {
            initialFavorites.add(item)
            getResolver().applyToService(AddToMyPerformersAnalytics(source, item.id, item.name))
        }
    }

    inner class Row(parent: ViewGroup) : RowHolder(parent) {
        fun bind(item: StoreDelegate.PerformerListItem) {
            // Uses the first photo, or null when there are none. A row tap goes to renderLambda
            // and a heart tap goes to toggleFavorite.
            bindRow(item.name, item.subtitle, item.photos.firstOrNull(), fragment, showFavorites, item.isFavorite == true, favoritesIcons,
                { renderLambda(item) }, { toggleFavorite(item) })
        }
    }

    inner class Widgets(private val view: WidgetCollectionView) : RecyclerView.ViewHolder(view) {
        /**
         * The collection running for the section this holder shows, or null before the first bind.
         */
        private var job: Job? = null

        fun bind(section: StoreDelegate.PerformerSection) {
            // A recycled holder rebound to another section stops collecting the previous one.
            // Without this, one view would receive two sections' widgets.
            job?.cancel()
            // The job ends with the fragment's view. Binding therefore needs the fragment's view
            // to exist, because viewLifecycleOwner throws otherwise.
            job = fragment.viewLifecycleOwner.lifecycleScope.launch {
                // The empty collect() only keeps observeWidgets running; its work happens inside
                // that flow.
                view.observeWidgets(widgets = section.widgets, fragment = fragment, screenName = source).collect()
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
            // Items of different types never match, so a row that becomes a section is handled as
            // a removal plus an insertion.
            oldItem is StoreDelegate.PerformerListItem && newItem is StoreDelegate.PerformerListItem -> oldItem.id == newItem.id
            oldItem is StoreDelegate.PerformerSection && newItem is StoreDelegate.PerformerSection -> oldItem.position == newItem.position
            else -> false
        }

        /**
         * Both types are data classes, so equality compares every field, including the widgets
         * list.
         */
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    private companion object {
        /**
         * View type values, as returned by getItemViewType and checked in onCreateViewHolder.
         */
        const val ROW = 0
        const val WIDGETS = 1
    }
}
