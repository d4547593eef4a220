package projectswitching

import activitydetail.CompositeClickListener
import analytics.event.EventName
import analytics.event.EventParameter
import analytics.event.EventParameterKt
import analytics.event.EventSink
import analytics.provider.AnalyticsProvider
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of a project list, the selected project marked; a row's tap selects its project
 * (CompositeClickListener kind 2: the selection event is sent and both rows redrawn).
 */
class ProjectSwitchingAdapter(@JvmField val state: ProjectSwitchingState) : RecyclerView.Adapter<ProjectSwitchingAdapter.Row>() {

    /** A row of the list. */
    interface ProjectSwitchingItem

    /** A project: its id and name. */
    class ProjectItem(@JvmField val id: String, @JvmField val name: String) : ProjectSwitchingItem

    /** The list's rows and the id of the project selected. */
    class ProjectSwitchingState(private val items: List<ProjectSwitchingItem>, private var selected: String?) {
        fun selectedId(): String? = selected

        fun items(): List<ProjectSwitchingItem> = items

        fun select(id: String) {
            selected = id
        }
    }

    /** Analytics: the project [project] was selected. */
    class ProjectSelectedEvent(@JvmField val project: ProjectItem) : EventSink {
        override fun send(provider: AnalyticsProvider) {
            provider.logEvent(
                EventName("project_switching/select"),
                mapOf(
                    EventParameterKt.itemId(EventParameter.Companion) to project.id,
                    EventParameterKt.itemName(EventParameter.Companion) to project.name,
                ),
            )
        }
    }

    object ProjectSwitchingCompanion {
        const val ITEM_TYPE_PROJECT = 1
    }

    override fun getItemViewType(position: Int): Int = ProjectSwitchingCompanion.ITEM_TYPE_PROJECT

    override fun getItemCount(): Int = state.items().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row = Row(TextView(parent.context).apply {
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    })

    override fun onBindViewHolder(holder: Row, position: Int) {
        val project = state.items()[position] as? ProjectItem ?: return
        holder.text.text = project.name
        holder.text.isSelected = project.id == state.selectedId()
        holder.text.setOnClickListener(CompositeClickListener(2, this, project))
    }

    class Row(@JvmField val text: TextView) : RecyclerView.ViewHolder(text)
}
