/*
 * Drives the whole app through WholeAppTest's helpers and collects its navigation controls: any
 * floating action button, or any view described as Back or Close. Root tabs must show none of
 * these. A collection opened by deep link must show only a top-bar Back, and tapping it returns to
 * a state with none.
 */
package app.widgetcollection

import android.view.View
import com.allevan.app.WholeAppTest
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Test

/** Back and Close of the widget collections: none on a root tab (Home, Widgets), the top bar's Back on a pushed one. */
class RootTabNavigationScreenTest : WholeAppTest() {
    /**
     * Any floating action button counts whatever its description, so a stray one on a root tab
     * also fails.
     */
    private fun navigation(): List<View> =
        views().filter { it is FloatingActionButton || it.contentDescription?.toString() in setOf("Back", "Close") }

    @Test
    fun aRootTabShowsNoBackOrCloseAndAPushedCollectionOnlyItsBack() {
        start()
        await { "Programme updated" in texts() }
        assertEquals(emptyList<View>(), navigation())
        tap("Widgets")
        await { "Venue" in texts() }
        assertEquals(emptyList<View>(), navigation())

        open("kiba://widgets/home")
        await { navigation().isNotEmpty() }
        assertEquals(listOf("Back"), navigation().map { it.contentDescription.toString() })
        // The single control must be a plain view described as Back, not a floating button.
        assertEquals(false, navigation().single() is FloatingActionButton)
        tap("Back")
        await { navigation().isEmpty() }
        assertEquals(emptyList<View>(), navigation())
    }
}
