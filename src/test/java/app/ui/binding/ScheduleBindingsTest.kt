/*
 * Inflates the shipped schedule and timeline layouts and binds them. A layout that lacks a view
 * these bindings read fails here rather than on screen.
 */
package app.ui.binding

import android.view.LayoutInflater
import com.allevan.newyorkcomiccon.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScheduleBindingsTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun theShippedLayoutsHoldTheViewsTheBindingsLookUp() {
        // Inflated with no parent, so only the layout's own views are checked.
        val item = ScheduleItemBinding.bind(inflater.inflate(R.layout.schedule_item_view, null))
        assertNotNull(item.asConstraintLayout())
        assertNotNull(TimelineEventBinding.inflate(inflater, null).timelineItemTextContainer)
        assertNotNull(TimelineHourBinding.inflate(inflater, null).hourText)
    }
}
