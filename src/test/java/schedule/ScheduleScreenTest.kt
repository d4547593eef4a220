/*
 * Starts the app at the schedule link, then reads the event data back through the resolver. The
 * ScheduleDataSource's slots for items 1 and 4 and the ItemRepository's stages must match the stub
 * content loaded at start.
 */
package schedule

import app.schedule.data.ScheduleDataSource
import app.stage.Stage
import cache.ItemRepository
import com.allevan.app.WholeAppTest
import geomap.getResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** The event module and the schedule screen from the app's start (EventModule in FeatureModules, link "schedule"). */
@Config(qualifiers = "h1600dp")
class ScheduleScreenTest : WholeAppTest() {
    /**
     * Needed for the cast of observeAll's flow to Flow<List<Stage>>.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun theEventModuleFillsTheDatabaseThatTheRepositoriesRead() {
        start("kiba://schedule")
        val slots = getResolver().get<ScheduleDataSource>().observeByIds(listOf(1L, 4L))
        // Loading happens after start, so each poll takes a fresh first() until all three slots,
        // one for item 1 and two for item 4, are present.
        await { runBlocking { slots.first().size == 3 } }
        val names = runBlocking { slots.first() }.map { it.scheduleItem.name to it.timeSlot.dayOfEvent.dayOfMonth }
        assertEquals(listOf("Opening Talk" to 12, "Opening Talk" to 13, "Costume Parade" to 13), names.sortedBy { it.second })
        val stages = runBlocking { (getResolver().get<ItemRepository>().observeAll() as Flow<List<Stage>>).first() }
        assertEquals(listOf("Main Hall", "Room B"), stages.map { it.name }.sorted())
    }
}
