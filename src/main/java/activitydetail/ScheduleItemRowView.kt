package activitydetail

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.schedule2.ScheduleItemClickListener
import app.schedule2.ScheduleToggleClickListener
import app.timezone.TimeZoneProvider
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import geomap.getResolver
import images.load
import kotlinx.coroutines.CoroutineScope
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * One slot of a detail screen: its day and times, and its stage (name, and a pin when the stage has
 * a detail link) unless the slot was copied without its stage (under a stage header).
 */
class ScheduleItemRowView(context: Context) : LinearLayout(context) {

    @JvmField val timeLabel = TextView(context).apply { textSize = 15f }
    @JvmField val stageLabel = TextView(context).apply { textSize = 13f }
    @JvmField val stagePin = ImageView(context).apply { contentDescription = "stage pin" }
    @JvmField val toggle = TextView(context).apply { textSize = 22f; setPadding(24, 0, 0, 0) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(timeLabel)
            addView(stageLabel)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(stagePin, LayoutParams(padding * 2, padding * 2))
        addView(toggle)
        visibility = View.GONE
    }

    /**
     * Shows [item]; a tap runs [onTap] when given. The pin ([stageDetailIcon]) opens the stage's link; with
     * [myScheduleEditing] the toggle adds the slot to My Schedule or removes it (analytics under [screenName]).
     */
    fun show(
        item: ScheduleItemViewData, onTap: ((ScheduleItemViewData) -> Unit)?, fragment: Fragment, scope: CoroutineScope,
        screenName: String, myScheduleEditing: MyScheduleEditingInfo?, stageDetailIcon: String?,
    ) {
        visibility = View.VISIBLE
        timeLabel.text = timeText(item)
        stageLabel.text = item.stageName
        stageLabel.visibility = if (item.stageName == null) View.GONE else View.VISIBLE
        stagePin.visibility = if (item.stageName == null || item.stageDetailLink == null) View.GONE else View.VISIBLE
        stagePin.load(stageDetailIcon, scope)
        stagePin.setOnClickListener { ScheduleItemClickListener(item, fragment).invoke(it) }
        if (onTap != null) setOnClickListener { onTap(item) } else setOnClickListener(null)
        toggle.visibility = if (myScheduleEditing == null) View.GONE else View.VISIBLE
        toggle.text = if (item.isInMySchedule) "\u2605" else "\u2606"
        val icon = if (item.isInMySchedule) myScheduleEditing?.remove else myScheduleEditing?.add
        toggle.contentDescription = "${icon?.accessibilityLabel} ${item.name}"
        toggle.setOnClickListener { ScheduleToggleClickListener(item, screenName, fragment).invoke(it) }
    }

    companion object {
        private val DAY = DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH)
        private val TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH)

        /** "Fri 12 Jun 10:00–10:30", in the app's time zone (the day alone when the slot has no times). */
        @JvmStatic
        fun timeText(item: ScheduleItemViewData): String {
            val slot = item.timeSlot ?: return item.name
            val zone = getResolver().get<TimeZoneProvider>().timeZone
            val start = slot.startDate?.withZoneSameInstant(zone) ?: return DAY.format(slot.dayOfEvent)
            val end = slot.endDate?.let { "\u2013" + TIME.format(it.withZoneSameInstant(zone)) } ?: ""
            return DAY.format(start) + " " + TIME.format(start) + end
        }
    }
}
