package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView

/** The empty schedule's layout (view_empty_schedule): an image, a title and a subtitle. */
class ViewEmptyScheduleBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val ivEmptySchedule: AppCompatImageView,
    @JvmField val tvEmptyScheduleSubtitle: MaterialTextView,
    @JvmField val tvEmptyScheduleTitle: MaterialTextView,
) : ViewBinding {

    /** The title and subtitle, as the schedule screen fills them. */
    val title: MaterialTextView
        get() = tvEmptyScheduleTitle

    val subtitle: MaterialTextView
        get() = tvEmptyScheduleSubtitle

    override fun getRoot(): View = root
}
