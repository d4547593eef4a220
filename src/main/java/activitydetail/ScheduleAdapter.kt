package activitydetail

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import kotlinx.coroutines.CoroutineScope

/**
 * The slot rows of an activity's or a performer's detail (a row each, see [ScheduleItemRowView]); a
 * row's tap hands its slot to [fragmentTapNavigationUrl] when the layout gives a slot route.
 */
@Suppress("UNUSED_PARAMETER")
class ScheduleAdapter(
    private val context: Context,
    private val scope: CoroutineScope,
    private val fragment: Fragment,
    private val screenName: String,
    private val myScheduleEditing: MyScheduleEditingInfo?,
    private val stageDetailIcon: String?,
    private val fragmentTapNavigationUrl: ((ScheduleItemViewData) -> Unit)?,
) : RecyclerView.Adapter<ScheduleAdapter.Holder>() {

    private val items = mutableListOf<ScheduleItemViewData>()

    /** Shows [data] in place of the rows shown ([clear]: none are kept either way). */
    fun update(data: List<ScheduleItemViewData>, clear: Boolean) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(ScheduleItemRowView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.row.show(items[position], fragmentTapNavigationUrl, fragment, scope, screenName, myScheduleEditing, stageDetailIcon)

    class Holder(@JvmField val row: ScheduleItemRowView) : RecyclerView.ViewHolder(row)
}

/** [ScheduleAdapter.update], as the performer detail names it: the rows become [items], each shown once. */
fun ScheduleAdapter.update(items: List<ScheduleItemViewData>, removeDuplicates: Boolean) =
    update(if (removeDuplicates) items.distinct() else items, clear = true)
