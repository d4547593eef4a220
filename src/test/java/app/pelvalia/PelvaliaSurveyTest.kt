package app.pelvalia

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.web.StandInPage

class PelvaliaSurveyTest : RegisteredAttendeeTest() {
    /** The survey page knows the attendee by the `mobile=` cookie the app sets for it. */
    @Test
    fun theSurveyLoadsWithTheAttendeesCookie() {
        register()
        open("kiba://survey")
        val survey = "https://127.0.0.1:18080/pelvalia/survey/kiba/sample"
        await { views().filterIsInstance<WebView>().any { shadowOf(it).lastLoadedUrl == survey } }
        assertEquals(survey, views().filterIsInstance<WebView>().map { shadowOf(it).lastLoadedUrl }.single())
        assertEquals("200 Survey for Alex", StandInPage.load(survey))
    }
}
