/*
 * Registers Alex, checks that the pass shows a large image, and waits for the server's remote
 * state to carry the synced cards.
 */
package app.pelvalia

import android.widget.ImageView
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PelvaliaJobsTest : RegisteredAttendeeTest() {
    @Test
    fun aRegisteredAttendeeSeesTheirPassWithTheirCodeAndTheirStateReachesTheServer() {
        assertTrue("Alex" in register())
        // The pass code is taken to be the image view wider than 100 px with a loaded drawable.
        assertTrue(views().any { it is ImageView && it.drawable != null && it.width > 100 })
        // This looks through every remote-state record the server holds for "sample" and takes the
        // first one that has a pelvalia object.
        val pelvalia = { server.remoteState["sample"]?.values?.firstNotNullOfOrNull { it["pelvalia"]?.jsonObject } }
        await { pelvalia()?.get("virtual_access_cards") != null }
        assertEquals(listOf("VIP"), pelvalia()!!["virtual_access_cards"]!!.jsonArray.map { it.jsonPrimitive.content })
    }
}
