package app.pelvalia

import android.webkit.WebView
import com.allevan.app.WholeAppTest
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubs.web.StandInPage

/** The Pelvalia jobs from the app's start: registration, then the gated screens of the registered attendee. */
abstract class RegisteredAttendeeTest : WholeAppTest() {
    /** The registration page (kiba://register), its form sent with Alex's e-mail: the onSuccess screen, the pass. */
    protected fun register(): List<String> {
        start("kiba://register")
        await { views().any { it is WebView } }
        val page = views().filterIsInstance<WebView>().single()
        // The page has started in the web view, as a phone's web view tells its client, before its script posts.
        shadowOf(page).webViewClient.onPageStarted(page, shadowOf(page).lastLoadedUrl, null)
        assertTrue(StandInPage.submit(shadowOf(page).lastLoadedUrl, "alex@example.com", shadowOf(page).getJavascriptInterface(StandInPage.BRIDGE)))
        return awaitText("Alex")
    }
}
