/*
 * Shows the detail screen for one schedule item, using layout data that the DetailFragment base
 * supplies or decodes from a string. onCreateView starts two coroutines on the view lifecycle. The
 * first binds the first item of each emitted detail to the schedule item view. The second observes
 * the widget collection while the view is at least STARTED. Each onResume sends a screen-view
 * analytics event whose parameters always include the item id and include the item name when the
 * view model returns one.
 */
package app.scheduledetail

import analytics.screen.ScreenViewAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import com.allevan.event.scheduleItem.ui.scheduledetail.ScheduleItemDetailLayoutData
import com.allevan.lorroren.navigation.layout.RedirectionHash
import serialization.codec.decodeFromString
import app.main.resolve
import geomap.serviceScope
import detail.DetailFragment
import analytics.event.EventParameter
import analytics.event.itemId
import analytics.event.itemName
import ui.ViewModelFactory
import itemview.bind
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import serialization.codec.Codec
import screenanalytics.ScreenViewEventParameter
import screenanalytics.registerScreen
import app.utils.applyToService as track
import app.schedule.ScheduleItemDetailViewModel

class ScheduleItemDetailFragment : DetailFragment<ScheduleItemDetailLayoutData> {
    constructor() : super(null)
    constructor(data: ScheduleItemDetailLayoutData) : super(data)

    /**
     * Override that lets the DetailFragment base turn the string form of the layout data back into
     * ScheduleItemDetailLayoutData through the shared Codec.
     */
    override fun decodeLayoutData(value: String): ScheduleItemDetailLayoutData {
        return Codec.Companion.decodeFromString<ScheduleItemDetailLayoutData>(value)
    }

    companion object {
        /**
         * Position of the single entry read from each emitted detail's items list.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Suspends because the name lookup goes through the view model. For item 42 with no stored
     * name, the result is the one-entry map itemId to "42".
     */
    private suspend fun buildAnalyticsParams(): Map<EventParameter, String> {
        val params = mutableMapOf<EventParameter, String>()

        params[EventParameter.Companion.itemId] = layoutData.scheduleItemId.toString()

        viewModel.scheduleItemName(layoutData.scheduleItemId)?.let {
            params[EventParameter.Companion.itemName] = it
        }

        return params
    }

    /**
     * Scoped to this fragment as owner and created by the ViewModelFactory resolved from the app's
     * locator.
     */
    private val viewModel by viewModels<ScheduleItemDetailViewModel>(
        ownerProducer = { this },
        factoryProducer = { resolve<ViewModelFactory>() }
    )

    override fun getRedirectionHash(): RedirectionHash = layoutData.redirectionHash

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // For scheduleItemId 7 this gives "scheduleItem_7_detail_primary".
        val widgetId = "scheduleItem_${layoutData.scheduleItemId}_detail_primary"

        // Runs for the whole life of the view, not only while it is started, so detail updates are
        // applied even when the screen is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scheduleItemDetails(
                scheduleItemId = layoutData.scheduleItemId
            ).collect { detailType ->
                updateDetailTypeAccordingly(detailType)
                val scheduleItemView = binding.detailScheduleItemView
                // An empty items list throws an index error here, and a first entry of another
                // type throws a cast error.
                val scheduleItemData = detailType.items[DEFAULT_INDEX] as ScheduleItemViewData
                scheduleItemView.bind(
                    scheduleItemData = scheduleItemData,
                    fragment = this@ScheduleItemDetailFragment,
                    lifecycleScope = lifecycleScope,
                    subtitlePosition = layoutData.analytics.screenName,
                    isDateHidden = layoutData.isDateHidden,
                    isVenueHidden = layoutData.isVenueHidden,
                )
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            // Widget collection is cancelled when the view drops below STARTED and relaunched each
            // time it returns, so widgets are observed only while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                binding.detailWidgetCollectionView.observeWidgets(
                    widgets = viewModel.widgets(widgetId),
                    fragment = this@ScheduleItemDetailFragment,
                    screenName = layoutData.analytics.screenName
                ).collect()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Launched because building the parameters suspends. This runs on every resume, so
        // returning to the screen logs another "schedule_detail" view.
        lifecycleScope.launch {
            serviceScope().track(
                ScreenViewAnalytics(
                    ScreenViewEventParameter.registerScreen(
                        name = layoutData.analytics.screenName,
                        screenType = "schedule_detail"
                    ),
                    buildAnalyticsParams()
                )
            )
        }
    }
}
