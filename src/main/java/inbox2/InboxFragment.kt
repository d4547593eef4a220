package inbox2

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dimens.dpToPx
import app.inbox.InboxViewModel
import com.allevan.lorroren.inbox.InboxLayoutData
import com.allevan.lorroren.inbox.Notifications.Notification
import com.allevan.lorroren.navigation.layout.RedirectionHash
import geomap.getResolver
import images.load
import serialization.codec.Codec
import serialization.codec.decodeFromString
import ui.StickyHeaderDecoration
import ui.fragment.BaseFragment
import ui.fragment.launchRepeatingJob
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The inbox screen (feature "LorroRen.Inbox"): the notifications of the inbox API grouped by day, a
 * progress bar while they load, the empty-state image when there are none.
 */
class InboxFragment(data: InboxLayoutData?) : BaseFragment<InboxLayoutData>(data) {

    constructor() : this(null)

    override val binding: InboxBinding by lazy { InboxBinding(requireContext()) }

    override val redirectionHash: RedirectionHash get() = layoutData().redirectionHash

    override fun parseLayoutData(content: String): InboxLayoutData = Codec.Companion.decodeFromString(content)

    internal val viewModel by lazy { getResolver().get<ViewModel>(InboxViewModel::class.java) as InboxViewModel }

    /** The inbox's time zone (the device's when the content names none): days and times are taken in it. */
    internal val timeZone: ZoneId by lazy { layoutData().timezone?.let { ZoneId.of(it) } ?: ZoneId.systemDefault() }

    internal val inboxAdapter by lazy { InboxAdapter(timeZone) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inboxRecyclerView.adapter = inboxAdapter
        // The day header of the rows at the top stays pinned above them (set after the adapter, whose changes it follows).
        if (binding.inboxRecyclerView.itemDecorationCount == 0) {
            binding.inboxRecyclerView.addItemDecoration(StickyHeaderDecoration(binding.inboxRecyclerView, HeaderPredicate(inboxAdapter)))
        }
        launchRepeatingJob(viewLifecycleOwner) { collectUiState() }
        viewModel.fetchNotifications(layoutData().inboxApiUrl)
    }

    /** Shows the empty-state image in place of the list. */
    internal fun showEmptyState() {
        binding.inboxEmptyView.isVisible = true
        binding.inboxEmptyView.load(layoutData().emptyStateImage, viewLifecycleOwner.lifecycleScope)
    }

    /** The list's rows: each day's header, then its notifications. */
    internal fun buildListItems(map: Map<ZonedDateTime, List<Notification>>): List<InboxAdapter.Item> =
        map.flatMap { (day, notifications) ->
            listOf<InboxAdapter.Item>(InboxAdapter.HeaderItem(day)) + notifications.map {
                InboxAdapter.NotificationItem(it.id, it.time, it.title, it.text, null)
            }
        }

    /** The screen's views, built in code: the list, the empty-state image and the progress bar over them. */
    class InboxBinding(context: Context) : ViewBinding {
        val inboxRecyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val inboxEmptyView = ImageView(context).apply { isVisible = false; contentDescription = "No notifications" }
        val inboxProgressBar = ProgressBar(context).apply { isVisible = false }
        private val root = FrameLayout(context).apply {
            addView(inboxRecyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(inboxEmptyView, FrameLayout.LayoutParams(dpToPx(200), dpToPx(200), Gravity.CENTER))
            addView(inboxProgressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }

        override fun getRoot(): View = root
    }

    companion object
}
