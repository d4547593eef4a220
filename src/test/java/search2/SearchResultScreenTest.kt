package search2

import android.widget.EditText
import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** A performer's name with one letter wrong puts her first; her row opens her detail. */
class SearchResultScreenTest : WholeAppTest() {
    @Test
    fun aMisspeltNameFindsThePerformerAndHerRowOpensHerDetail() {
        start("kiba://search")
        await { "Ada Lane" in texts() }
        views().filterIsInstance<EditText>().first().setText("Ada Lame")
        await { "Ben Oak" !in texts() }
        assertEquals("Ada Lane", texts().first { it != "Ada Lame" })
        tap("Ada Lane")
        await { "Room B" in texts() }
        assertEquals(listOf("Ada Lane", "Illustrator"), texts().take(2))
    }
}
