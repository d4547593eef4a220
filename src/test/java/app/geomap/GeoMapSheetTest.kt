package app.geomap

import com.allevan.app.WholeAppTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** The geo map from the app's start (deep link `geomap`): a pin with a route opens its location in the bottom sheet. */
class GeoMapSheetTest : WholeAppTest() {
    @Test
    fun aPinTapOpensItsLocationWithItsWidgetsInTheSheet() {
        start("kiba://geomap")
        await { "Entrance" in texts() }
        // The app settles (its content and the map's location data) before a person taps, as the start command does.
        runFor(30)
        tap("Main Stage")
        await { "Concerts and panels all day" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Hall A", "Concerts and panels all day")))
    }
}
