/*
 * Fills one schedule row from its view data: the slot's day and time labels, the optional stage
 * row, and the My Schedule toggle's state, icon, description and click handler. The time zone is
 * read from the resolver's TimeZoneProvider on every call. Each click listener is built afresh per
 * call, and setOnClickListener replaces any earlier one, so binding the same views again drops the
 * handlers of the item shown before.
 */
package itemview

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import app.datetime.DateTimeFormatting
import app.schedule2.ScheduleItemClickListener
import app.schedule2.ScheduleToggleClickListener
import app.timezone.TimeZoneProvider
import app.ui.binding.ScheduleItemBinding
import app.ui.binding.ScheduleStageBinding
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import geomap.getResolver
import images.load
import kotlinx.coroutines.CoroutineScope
import labels.TimeSlotLabels
import java.time.format.FormatStyle

/**
 * Shows [scheduleItemData] in the schedule item view (schedule_item_view): the day and times of its
 * slot, its stage (a tap opens the stage's link) and the My Schedule toggle, whose icon follows the
 * item's state ([editing]'s add/remove icons) and whose tap adds or removes the item
 * ([ScheduleToggleClickListener], tracked under the screen [subtitlePosition]).
 */
fun ScheduleItemBinding.bind(
    scheduleItemData: ScheduleItemViewData,
    fragment: Fragment,
    lifecycleScope: CoroutineScope,
    subtitlePosition: String,
    isDateHidden: Boolean,
    isVenueHidden: Boolean,
    editing: MyScheduleEditingInfo? = null,
) {
    val slot = scheduleItemData.timeSlot
    val zone = getResolver().get<TimeZoneProvider>().timeZone
    (scheduleItemTvDayOfEvent as TextView).apply {
        text = slot?.dayOfEvent?.let { DateTimeFormatting.formatLocalized(it, "EEEE d MMMM", FormatStyle.LONG, zone) }
        // Only isDateHidden or a missing slot hides the day; a slot without a day leaves the text
        // null but the view visible.
        visibility = if (isDateHidden || slot == null) View.GONE else View.VISIBLE
    }
    (scheduleItemTvTimeOfEvent as TextView).apply {
        text = slot?.let { TimeSlotLabels.timeLabel(it) }
        // The time label ignores isDateHidden and is hidden only when there is no slot.
        visibility = if (slot == null) View.GONE else View.VISIBLE
    }
    (scheduleItemStage as? ScheduleStageBinding)?.let { stage ->
        (stage.stageTv as TextView).text = scheduleItemData.stageName
        // A null stage name hides the row just as isVenueHidden does; a stage that is not a
        // ScheduleStageBinding skips this whole block.
        stage.root.visibility = if (isVenueHidden || scheduleItemData.stageName == null) View.GONE else View.VISIBLE
        // Built once per bind with this item and fragment, so a tap opens the link of the item
        // shown at bind time.
        val openLink = ScheduleItemClickListener(scheduleItemData, fragment)
        stage.root.setOnClickListener { openLink.invoke(it) }
    }
    // Without editing info both choices are null, which leads to the platform star drawables and
    // fixed English descriptions below; with it, an item already in My Schedule takes
    // editing.remove, otherwise editing.add.
    val icon = if (scheduleItemData.isInMySchedule) editing?.remove else editing?.add
    // The selected state follows membership whichever icon is shown.
    scheduleItemAddRemove.isSelected = scheduleItemData.isInMySchedule
    scheduleItemAddRemove.contentDescription = icon?.accessibilityLabel
        ?: if (scheduleItemData.isInMySchedule) "Remove from My Schedule" else "Add to My Schedule"
    // A named icon is loaded in lifecycleScope, and the drawable shown before stays until the
    // image arrives.
    if (icon != null) {
        (scheduleItemAddRemove as AppCompatImageView).load(icon.icon, lifecycleScope)
    } else {
        scheduleItemAddRemove.setImageResource(
            if (scheduleItemData.isInMySchedule) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off,
        )
    }
    // Carries subtitlePosition along with the item, so the tap is tracked under the screen that
    // bound it.
    val toggle = ScheduleToggleClickListener(scheduleItemData, subtitlePosition, fragment)
    scheduleItemAddRemove.setOnClickListener { toggle.invoke(it) }
}
