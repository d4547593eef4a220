package app.pelvalia

import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class PelvaliaBadgesTest : RegisteredAttendeeTest() {
    @Test
    fun theBadgesListEarnedAndLockedBadges() {
        register()
        open("kiba://badges")
        // Waits for the last name and for at least four image views with a loaded drawable, so the
        // list has finished rendering.
        await { "Night owl" in texts() && views().filterIsInstance<ImageView>().count { it.drawable != null } >= 4 }
        val names = views().filterIsInstance<TextView>().filter { it.text.toString() in setOf("First visit", "Early bird", "Night owl") }
        assertEquals(listOf("First visit", "Early bird", "Night owl"), names.map { it.text.toString() })
        // Earned badges take the content colour, the locked one the faded one.
        assertEquals(names[0].currentTextColor, names[1].currentTextColor)
        assertNotEquals(names[0].currentTextColor, names[2].currentTextColor)
    }
}
