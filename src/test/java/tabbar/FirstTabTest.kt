package tabbar

import android.view.View
import com.allevan.app.WholeAppTest
import com.allevan.lorroren.widgets.ui.header.WidgetCollectionHeaderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/**
 * The first tab from the app's start: the widget collection "start" (after the OTA update) shows its header and the
 * widgets whose condition sets hold; the unparsable query and predicate are logged; a double tap on its route opens it once.
 */
class FirstTabTest : WholeAppTest() {
    @Test
    fun theFirstTabShowsTheWidgetsWhoseConditionsHoldAndADoubleTapOpensTheRouteOnce() {
        start()
        await("the widgets whose conditions hold") { texts().containsAll(listOf("Programme updated", "Festival on", "Not in a sheet", "Installed")) }
        val shown = texts()
        assertTrue(shown.toString(), shown.none { it in setOf("Beta news", "In a sheet", "Unreadable query", "Registered", "Festival over", "Malformed predicate") })
        assertTrue(views().any { it is WidgetCollectionHeaderView })
        val logs = ShadowLog.getLogsForTag("Kiba").map { it.msg }
        assertTrue(logs.any { it.startsWith("Exception parsing predicate \"android AND\"") })
        assertTrue(logs.any { it.startsWith("Condition checking failed") && "(.bottomSheetContainer" in it })

        var route: View? = views().first { it.contentDescription?.toString() == "Open the venue" }
        while (route != null && !route.isClickable) route = route.parent as? View
        route!!.performClick()
        route.performClick()
        await { "Stages" in texts() }
        val events = ShadowLog.getLogsForTag("Analytics").map { it.msg }
        assertEquals(1, events.count { it.startsWith("event screen_view {screen_name=widgets_venue") })
        assertEquals(1, events.count { it.startsWith("event tap") && "item_name=open_venue" in it })
    }
}
