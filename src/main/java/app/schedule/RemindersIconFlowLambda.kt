/*
 * Forwards the image flow of the event's reminders icon into the given collector, as a lambda that
 * builds a flow.
 */
package app.schedule

import com.allevan.event.recipe.EventConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.Flow
import android.graphics.drawable.BitmapDrawable as Image

// Emits the reminders icon of the current event configuration
class RemindersIconFlowLambda(private val viewModel: ScheduleListViewModel) : suspend (FlowCollector<Image?>, EventConfiguration?) -> Unit {

    override suspend fun invoke(p1: FlowCollector<Image?>, p2: EventConfiguration?) {
        // A null configuration or null reminders passes a null icon; emitAll relays each image and
        // returns only when that flow completes.
        p1.emitAll(viewModel.sectionProvider.getImageFlow(p2?.reminders?.icon, true, null) as Flow<Image?>)
    }
}
