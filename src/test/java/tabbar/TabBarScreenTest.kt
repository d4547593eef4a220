/*
 * Runs the whole app from its start on a tall h1200dp screen and taps the "Widgets" tab of the
 * BottomNavigationView with id android.R.id.tabs. It then checks the texts shown, the selected
 * item and the analytics logged under the "Analytics" tag. start, await, views, texts and activity
 * come from WholeAppTest.
 */
package tabbar

import android.view.View
import com.allevan.app.WholeAppTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The root tab bar from the app's start: tapping "Widgets" shows the widget collection "home" above the bar. */
@Config(qualifiers = "h1200dp")
class TabBarScreenTest : WholeAppTest() {
    @Test
    fun theWidgetsTabShowsTheHomeCollection() {
        start()
        await { views().any { it.contentDescription?.toString() == "Widgets" } }
        val bar = activity.findViewById<BottomNavigationView>(android.R.id.tabs)!!
        var tab: View? = views(bar).first { it.contentDescription?.toString() == "Widgets" }
        // The view with the content description may not be the clickable one, so the loop climbs
        // parents until one is; !! fails the test if none is.
        while (tab != null && !tab.isClickable) tab = tab.parent as? View
        tab!!.performClick()
        await { "Venue" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Hello widgets", "Today", "Conditions", "Photos", "Venue")))
        assertEquals(2, bar.selectedItemId)
        val events = ShadowLog.getLogsForTag("Analytics").map { it.msg }
        assertTrue(events.contains("event tab_bar/tab_tap {item_name=Widgets}"))
        assertTrue(events.any { it.startsWith("event screen_view {screen_name=widgets_home") })
    }
}
