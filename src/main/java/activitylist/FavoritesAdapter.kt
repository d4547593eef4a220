package activitylist

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.allevan.event.common.FavoriteIcons
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import favorites.FavoritesCollection
import images.load
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ui.DecoratorInfos

/**
 * The rows of the activities list: a card per activity (photo, name, subtitle and, when favourites
 * are enabled, a heart that adds it to or removes it from [favorites]) and a widget collection per
 * [ListItem.WidgetCollectionHolder]. A card's tap hands its item to [onClick].
 */
class FavoritesAdapter(
    private val fragment: Fragment,
    @JvmField val screenName: String,
    private val favoritesEnabled: Boolean,
    private val icons: FavoriteIcons?,
    private val decoratorInfos: DecoratorInfos,
    @JvmField val favorites: FavoritesCollection<Long>,
    @JvmField val onClick: (ListItem.Card) -> Unit,
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(Diff) {

    /** Starts with no rows; the list's items flow fills them. */
    fun submit() = submitList(emptyList())

    override fun getItemViewType(position: Int): Int = if (getItem(position) is ListItem.Card) CARD else WIDGETS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == CARD) ViewHolder(this, parent) else WidgetsHolder(WidgetCollectionView(parent.context, null).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ListItem.Card -> (holder as ViewHolder).bind(item)
            is ListItem.WidgetCollectionHolder -> (holder as WidgetsHolder).bind(item)
        }
    }

    /** One activity card. */
    class ViewHolder(@JvmField val adapter: FavoritesAdapter, parent: ViewGroup) : RowHolder(parent) {
        fun bind(item: ListItem.Card) {
            bindRow(item.name, item.subtitle, item.photo, adapter.fragment, adapter.favoritesEnabled, item.isFavorite == true, adapter.icons,
                { CardClickHandler(adapter, item).invoke(it) }, { FavoriteToggleHandler(this, item).invoke(it) })
        }
    }

    /** One widget collection among the cards. */
    inner class WidgetsHolder(private val view: WidgetCollectionView) : RecyclerView.ViewHolder(view) {
        private var job: Job? = null

        fun bind(item: ListItem.WidgetCollectionHolder) {
            job?.cancel()
            job = fragment.viewLifecycleOwner.lifecycleScope.launch {
                view.observeWidgets(widgets = item.widgets, fragment = fragment, screenName = screenName).collect()
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = when {
            oldItem is ListItem.Card && newItem is ListItem.Card -> oldItem.itemId == newItem.itemId
            oldItem is ListItem.WidgetCollectionHolder && newItem is ListItem.WidgetCollectionHolder -> oldItem.key == newItem.key
            else -> false
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem
    }

    private companion object {
        const val CARD = 0
        const val WIDGETS = 1
    }
}

/** Lays out a list row: [photo] ([sizeDp] square), the [texts] in a column beside it, then [end] (heart or toggle). */
fun LinearLayout.addRowViews(photo: ImageView, sizeDp: Int, texts: List<View>, end: View) {
    val size = (sizeDp * resources.displayMetrics.density).toInt()
    addView(photo, LinearLayout.LayoutParams(size, size))
    addView(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(size / 4, 0, 0, 0)
        texts.forEach { addView(it) }
    }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    addView(end)
}

/** A list row (see [addRowViews]): photo, name, subtitle and a heart that tells whether the row is a favourite. */
open class RowHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LinearLayout(parent.context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    },
) {
    private val photo = ImageView(parent.context)
    private val name = TextView(parent.context).apply { textSize = 17f }
    private val subtitle = TextView(parent.context).apply { textSize = 14f }
    private val heart = TextView(parent.context).apply { textSize = 20f; setPadding(24, 0, 0, 0) }

    init {
        (itemView as LinearLayout).addRowViews(photo, 56, listOf(name, subtitle), heart)
    }

    /** Shows the row; the heart shows when [showHeart], labelled from [icons]; taps go to [onClick] and [onHeart]. */
    fun bindRow(
        name: String?, subtitle: String?, photo: String?, fragment: Fragment, showHeart: Boolean, isFavorite: Boolean,
        icons: FavoriteIcons?, onClick: (View) -> Unit, onHeart: (View) -> Unit,
    ) {
        this.name.text = name
        this.subtitle.text = subtitle
        this.subtitle.visibility = if (subtitle == null) View.GONE else View.VISIBLE
        this.photo.load(photo, fragment.viewLifecycleOwner.lifecycleScope)
        itemView.setOnClickListener(onClick)
        heart.visibility = if (showHeart) View.VISIBLE else View.GONE
        heart.text = if (isFavorite) "\u2665" else "\u2661"
        heart.contentDescription = icons?.let {
            "${if (isFavorite) it.removeAccessibilityLabel else it.addAccessibilityLabel} $name"
        } ?: "${if (isFavorite) "Remove" else "Add"} $name"
        heart.setOnClickListener(onHeart)
    }
}
