package app.widgetcollection

import com.allevan.app.WholeAppTest
import com.allevan.lorroren.widgets.ui.cardadwidget.CardAdWidgetLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The widget collections from the app's start: deep link `widgets/home`, its links to the gallery and the venue. */
@Config(qualifiers = "h1200dp")
class WidgetCollectionScreenTest : WholeAppTest() {
    private fun events() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Test
    fun theCollectionsShowTheirWidgetsAndTheLinksOpenTheOthers() {
        start("kiba://widgets/home")
        await { "Venue" in texts() }
        assertTrue(texts().containsAll(listOf("Hello widgets", "Today", "Conditions", "Photos", "Venue")))
        assertTrue(events().any { it.startsWith("event screen_view {screen_name=widgets_home") })

        // The gallery: its images and a cached ad; the empty image collection is refused, the rest shows.
        tap("Photos")
        await { "Poster" in texts() }
        assertTrue(texts().containsAll(listOf("Logo", "Poster")))
        assertFalse("Nothing here" in texts())
        assertTrue(views().any { it is CardAdWidgetLayout })
        assertTrue(events().any { it.startsWith("event tap {") && "item_name=photos" in it })
        assertTrue(events().any { it.startsWith("event ad_impression {") })

        activity.onBackPressedDispatcher.onBackPressed()
        await { "Hello widgets" in texts() }
        tap("Venue")
        await { "Tonight" in texts() }
        assertTrue(texts().containsAll(listOf("Stages", "Tonight")))
        assertEquals(1, events().count { it.startsWith("event screen_view {screen_name=widgets_venue") })
    }
}
