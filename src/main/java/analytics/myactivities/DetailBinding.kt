/*
 * Builds a detail screen's view tree in code and hands it out through the ViewBinding interface,
 * so screens use it like a generated binding. The inflater only supplies a context, and nothing is
 * read from XML. Each view is a property made when the binding is constructed. detailContent
 * stacks the content views in one column, and init puts the loader above that column inside the
 * ScrollView returned as root.
 */
package analytics.myactivities

import activitydetail.ScheduleItemRowView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView

/**
 * The views of a detail screen (activity, performer), built in code: a loader, then the content:
 * header image, heart, name, subtitle, description, the slots (one standalone row, or a stage header
 * over a list of rows) and the widget collection.
 */
class DetailBinding private constructor(private val rootView: ScrollView, inflater: LayoutInflater) : ViewBinding {

    /**
     * Every view below is created with this same context.
     */
    private val context = inflater.context

    /**
     * Property initializers run top to bottom, so each view must be declared above detailContent,
     * which adds them; one declared below it would still be null there.
     */
    val detailLoader = ProgressBar(context)
    val detailImage = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    /**
     * The heart starts hidden and stays so until a screen shows it.
     */
    val detailFavoriteIcon = ImageView(context).apply { visibility = View.GONE }
    val detailTitle = TextView(context).apply { textSize = 22f }
    val detailSubtitle = TextView(context).apply { textSize = 16f }
    val detailDescription = TextView(context).apply { textSize = 15f }
    val detailStageView = StageHeader(context)
    /**
     * The standalone slot row; ScheduleItemRowView hides itself until show is called.
     */
    val detailScheduleItemView = ScheduleItemRowView(context)
    /**
     * Without a layout manager the RecyclerView would lay out no rows.
     */
    val detailScheduleRecyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    val detailWidgetCollectionView = WidgetCollectionView(context, null)
    val detailContent = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // 16 dp in pixels, e.g. 32 px at density 2.0; the top padding is zero so the image meets
        // the top edge.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, padding)
        // The header image fills the width and is 180 dp tall (360 px at density 2.0).
        addView(detailImage, LinearLayout.LayoutParams(MATCH, (180 * resources.displayMetrics.density).toInt()))
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(detailTitle, LinearLayout.LayoutParams(0, WRAP, 1f))
            // The heart is a square three paddings wide, 48 dp (96 px at density 2.0).
            addView(detailFavoriteIcon, LinearLayout.LayoutParams(padding * 3, padding * 3))
        })
        addView(detailSubtitle)
        addView(detailDescription)
        // StageHeader is not a View, so its root is what joins the column.
        addView(detailStageView.root)
        addView(detailScheduleItemView, LinearLayout.LayoutParams(MATCH, WRAP))
        addView(detailScheduleRecyclerView, LinearLayout.LayoutParams(MATCH, WRAP))
        addView(detailWidgetCollectionView, LinearLayout.LayoutParams(MATCH, WRAP))
    }

    /** The same views as the performer detail names them. */
    val recyclerView: RecyclerView get() = detailScheduleRecyclerView
    /**
     * These aliases return the same instances, not copies.
     */
    val progressBar: ProgressBar get() = detailLoader
    val contentView: LinearLayout get() = detailContent
    val favoriteIcon: ImageView get() = detailFavoriteIcon

    /**
     * Runs after every property above it, so detailLoader and detailContent already exist; nothing
     * here hides either one.
     */
    init {
        rootView.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(detailLoader, LinearLayout.LayoutParams(WRAP, WRAP).apply { gravity = Gravity.CENTER_HORIZONTAL })
            addView(detailContent, LinearLayout.LayoutParams(MATCH, WRAP))
        })
    }

    /**
     * A ScrollView takes one direct child, which is why everything sits in the single column added
     * in init.
     */
    override fun getRoot(): ScrollView = rootView

    /** The header over slots that share one stage: its name and a pin opening the stage's detail. */
    class StageHeader(context: android.content.Context) {
        val stageLabel = TextView(context).apply { textSize = 17f }
        /**
         * Holds the stage's pin; its label reads "stage pin".
         */
        val stageMapPin = androidx.appcompat.widget.AppCompatImageView(context).apply { contentDescription = "stage pin" }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // The header starts hidden.
            visibility = View.GONE
            addView(stageLabel, LinearLayout.LayoutParams(0, WRAP, 1f))
            // The pin is 72 px square, unlike the other sizes here, which scale with density.
            addView(stageMapPin, LinearLayout.LayoutParams(72, 72))
        }

        /** The stage's name, as the performer detail names it. */
        val stageName: TextView get() = stageLabel
    }

    companion object {
        private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        private const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT

        /**
         * Takes no parent and no attach flag, so the returned root belongs to no container until
         * the caller adds it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DetailBinding = DetailBinding(ScrollView(inflater.context), inflater)
    }
}
