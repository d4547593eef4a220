/*
 * Shows a list of image items in a RecyclerView, one cell per item, each cell set to a fixed
 * width. View holders apply the theme's label colour, label text style and image shadow colour
 * once, when they are created. Binding fills the label, loads a thumbnail in the given lifecycle
 * scope, sets the accessibility name and installs a fresh touch listener. The listener pairs a
 * gesture tracker with a click action built from the holder and the bound item. List changes are
 * worked out by the diff callback, which compares whole items by equality.
 */
package imagecollection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import di.inject
import di.serviceScope
import typography.TypographyHolder as FontsHolder
import theme.Typography as FontStyle
import app.localization.Translator
import app.recipe2.ThemeConfig
import app.recipe2.ThemeHolder
import app.recipe2.shadow
import ui.GestureTouchListener
import app.ui.common.setOutlineShadowColor
import images.load
import app.ui.views.set
import app.utils.setTextStyle as applyTextStyle
import extensions.resolveColor
import app.widget2.WidgetEventAnalytics
import com.allevan.core.asset.recipe.Asset
import com.allevan.newyorkcomiccon.R

class ImageCollectionAdapter(
    private val imageSize: Int,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val onItemSelected: (ImageCollectionAdapter.ImageItem) -> Unit,
) : ListAdapter<ImageCollectionAdapter.ImageItem, ImageCollectionAdapter.ImageItemViewHolder>(
    ImageCollectionAdapter.ImageItemDiffCallback(),
) {

    /**
     * Every cell is inflated from the same layout, so viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageItemViewHolder {
        val binding = ImageCollectionItemLayoutBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.image_collection_item_layout,
                parent,
                false,
            ),
        )
        // Only the width is overridden; the height stays as the layout defines it.
        binding.root.updateLayoutParams {
            width = imageSize
        }
        return ImageItemViewHolder(binding = binding, onItemSelected = onItemSelected)
    }

    override fun onBindViewHolder(holder: ImageItemViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            // The label is given the holder's injected Translator value as its payload together
            // with the item's label, which may be null.
            imageCollectionItemLabel.set(payload = holder.lazyPayload.value, text = item.label)
            // Loading runs in the adapter's lifecycle scope at thumbnail size.
            imageCollectionItemImage.load(
                image = item.image,
                scope = lifecycleScope,
                targetSize = Asset.Format.FormatType.THUMBNAIL,
            )
            root.apply {
                // The listener is replaced on every bind, so a recycled holder's click action
                // always refers to the item now bound, not to an earlier one.
                setOnTouchListener(
                    GestureTouchListener(
                        context = context,
                        touchHandler = ImageItemGestureTracker(
                            view = this,
                        ),
                        clickHandler = ImageItemClickAction(
                            holder = holder,
                            item = item,
                        ),
                    ),
                )
                // A null accessibility name leaves the cell without a content description.
                contentDescription = item.accessibilityName
            }
        }
    }

    class ImageItemDiffCallback : DiffUtil.ItemCallback<ImageItem>() {

        /**
         * Identity is full equality, so an item whose label changes counts as a different item: it
         * is removed and inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean =
            oldItem == newItem
    }

    /**
     * Theme styling happens here, once per holder, so a change in theme values reaches only
     * holders created afterward.
     */
    class ImageItemViewHolder(
        val binding: ImageCollectionItemLayoutBinding,
        val onItemSelected: (ImageItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        val lazyPayload = serviceScope().inject<Translator>()

        init {
            itemView.apply {
                val themeConfig = ThemeHolder.widgets.imageCollection
                binding.imageCollectionItemLabel.apply {
                    // The widget's "label" colour token is resolved, with the default text colour
                    // passed as the fallback.
                    setTextColor(
                        resolveColor(
                            serviceScope(),
                            themeConfig.colorTokens("label"),
                            ThemeConfig.defaults().colors.text,
                        ),
                    )
                    applyTextStyle(FontsHolder.fonts.textStyle("label", FontStyle.Preset.bodyXS))
                }
                // The "shadow" token is resolved the same way, with the default primary shadow
                // colour as the fallback.
                binding.imageCollectionItemImage.setOutlineShadowColor(
                    resolveColor(
                        serviceScope(),
                        themeConfig.colorTokens("shadow"),
                        ThemeConfig.defaults().shadow.primary,
                    ),
                )
            }
        }
    }

    /**
     * All five fields take part in equality, including the route link and the analytics value, so
     * a change to any of them produces a new list entry.
     */
    data class ImageItem(
        val image: String,
        val label: String?,
        val accessibilityName: String?,
        val onTapRouteLink: String,
        val onTapAnalytics: WidgetEventAnalytics?,
    )
}
