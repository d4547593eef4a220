package app.locationlist

import android.graphics.Color
import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The locations list from the app's start (deep link `locations`): its rows, then its filtering bar and selector. */
@Config(qualifiers = "h1200dp")
class LocationsListScreenTest : WholeAppTest() {
    private val all = listOf("Main Stage", "Food Court", "Info Desk", "Juice Bar", "Cloakroom")

    @Test
    fun theFilteringBarNarrowsTheList() {
        start("kiba://locations")
        // Every location and the widget cell, under the bar's one chip.
        await("every location, the chip and the cell") { texts().containsAll(all + listOf("Kind", "Open the map to find your way around.")) }
        // The content's light-mode style is DARK_CONTENT: a white bar, for dark icons.
        assertEquals(Color.WHITE, activity.window.statusBarColor)

        tap("Kind")
        val selector = ShadowDialog.getLatestDialog().window!!.decorView
        await { "Food" in texts(selector) }
        assertTrue(texts(selector).containsAll(listOf("Food", "Drinks", "Stages")))
        tap("Food", selector)
        ShadowDialog.getLatestDialog().dismiss()
        await { "Cloakroom" !in texts() }
        // Only the food location is left; the untagged one drops out once a filter is set; the chip names the choice.
        assertEquals(listOf("Food Court"), texts().filter { it in all })
        assertFalse("Kind" in texts())
        assertTrue("Food" in texts())
    }
}
