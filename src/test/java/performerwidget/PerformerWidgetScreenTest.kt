package performerwidget

import android.view.View
import android.widget.TextView
import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The performer collection widget on the performers list shows its performers; a tap opens that performer's detail. */
class PerformerWidgetScreenTest : WholeAppTest() {
    @Test
    fun tappingAdaLaneInTheWidgetOpensHerDetail() {
        start("kiba://performers")
        await("the widget's rows") { texts().filter { it in setOf("Featured", "Ada Lane", "Cleo Rey") }.take(2) == listOf("Featured", "Ada Lane") }
        // The widget's row comes before Ada Lane's own row.
        var view: View? = views().filterIsInstance<TextView>().first { it.text.toString() == "Ada Lane" }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        await { "Room B" in texts() }
        assertEquals(listOf("Ada Lane", "Illustrator"), texts().take(2))
    }
}
