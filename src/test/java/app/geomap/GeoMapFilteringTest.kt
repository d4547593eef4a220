package app.geomap

import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The geo map from the app's start (deep link `geomap`): its filtering bar's choice re-filters the pins. */
class GeoMapFilteringTest : WholeAppTest() {
    private val pins = listOf("Main Stage", "Food Court", "Info Desk", "Entrance", "Cloakroom")

    @Test
    fun choosingAKindLeavesItsPinsOnTheMap() {
        start("kiba://geomap")
        await { "Kind" in texts() && "Entrance" in texts() }
        tap("Kind")
        val selector = ShadowDialog.getLatestDialog().window!!.decorView
        await { "Food" in texts(selector) }
        tap("Food", selector)
        ShadowDialog.getLatestDialog().dismiss()
        await { "Entrance" !in texts() }
        assertEquals(listOf("Food Court"), texts().filter { it in pins })
    }
}
