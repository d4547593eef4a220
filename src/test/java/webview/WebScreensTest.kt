package webview

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.allevan.app.MainActivity
import com.allevan.app.WholeAppTest
import com.allevan.lorroren.fullscreenmedia.ui.TouchImageView
import com.allevan.lorroren.webview.ui.SafeWebView
import content.async.ProjectTagProvider
import injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The web screens of the started app: editorial pages by their links, the web view's rules, full-screen media. */
class WebScreensTest : WholeAppTest() {
    /** The phone opens a link once the app holds its content (its links). */
    @Before
    fun contentReady() {
        ShadowLog.clear()
        // Polls with the inherited await, limit 100, until the tag provider in the injection scope
        // reports the sample project.
        await(100) { Injection.scope().get<ProjectTagProvider>().current() == "sample" }
    }

    /**
     * Depth first: each fragment comes before the fragments of its own child manager, so a web
     * page nested in another fragment is found.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Lets the app run until [find] gives something, for at most ten seconds. */
    private fun <T> MainActivity.await(find: MainActivity.() -> T?): T? {
        var found: T? = null
        // find is called once per poll; also keeps its result while the predicate tests it, so the
        // value is returned without calling find again, or null when polling ends first.
        await(100) { find().also { found = it } != null }
        return found
    }

    private fun MainActivity.webView() = await { views(window.decorView).filterIsInstance<SafeWebView>().firstOrNull() }!!

    @Test
    fun theAboutLinkShowsTheTranslatedEditorialPageWithItsToolbar() {
        val activity = start("kiba://about")
        val web = activity.webView()
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.matches(Regex("file:///.*/editorial/about\\.en\\.html")))
        assertTrue(views(activity.window.decorView).any { it.javaClass.simpleName == "KibaToolbar" })
        // takeIf turns false into null so the poll keeps going until JavaScript is enabled; the
        // result is compared with true because a timeout gives null.
        assertTrue(activity.await { activity.webView().settings.javaScriptEnabled.takeIf { it } } == true)
    }

    @Test
    fun anUntranslatedPageLoadsByItsOwnName() {
        assertTrue(shadowOf(start("kiba://faq").webView()).lastLoadedUrl.endsWith("/editorial/faq.html"))
    }

    @Test
    fun aMissingPageIsRefusedAndNoWebViewOpens() {
        val activity = start("kiba://missing-page")
        // The exception name may be in the message or in the throwable's text; if it never shows,
        // every logged message becomes the failure text.
        activity.await { ShadowLog.getLogs().firstOrNull { "UnsupportedParametersException" in (it.msg + it.throwable) } }
            ?: throw AssertionError(ShadowLog.getLogs().joinToString("\n") { it.msg })
        assertTrue(views(activity.window.decorView).none { it is SafeWebView })
    }

    @Test
    fun linksLeaveTheWebViewByTheirKind() {
        val activity = start("kiba://about")
        activity.webView()
        val page = activity.await { fragments(supportFragmentManager).filterIsInstance<WebViewFragment<*>>().firstOrNull() }!!
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity takes the oldest intent not yet read, so each check of it reads the
        // intent started by a call just before: the kiba link with its data, then the pdf as
        // ACTION_VIEW.
        assertTrue(page.shouldOpenExternally("kiba://sample/second"))
        assertEquals("kiba://sample/second", started.nextStartedActivity.dataString)
        assertFalse(page.shouldOpenExternally("file:///android_asset/page.html"))
        assertTrue(page.shouldOpenExternally("https://example.org/guide.pdf"))
        assertEquals(Intent.ACTION_VIEW, started.nextStartedActivity.action)
        // From API 30 a web link goes to the router as an external route when an app other than a browser takes it
        assertFalse(page.shouldOpenExternally("https://example.org/"))
        // Before API 30 a web link without an app for it stays in the web view, another scheme leaves it
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        try {
            assertFalse(page.shouldOpenExternally("https://example.org/"))
            assertTrue(page.shouldOpenExternally("mailto:info@example.org"))
        } finally {
            // finally puts SDK_INT back to 35 even when an assertion fails, so the rest of the
            // test does not run as API 29.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        // Registering a handler for ACTION_VIEW on this URL gives the link an app to open it, and
        // with that the same link now leaves the web view.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/")), ResolveInfo())
        assertTrue(page.shouldOpenExternally("https://example.org/"))
    }

    @Test
    fun anExternalLinkGoesToThePhonesBrowser() {
        val browser = start("kiba://web").await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("http://127.0.0.1:18080/web", browser.dataString)
    }

    @Test
    fun aFinishedPdfDownloadOpensThroughTheAppsFileProvider() {
        val activity = start("kiba://about")
        activity.webView()
        val page = activity.await { fragments(supportFragmentManager).filterIsInstance<WebViewFragment<*>>().firstOrNull() }!!
        // where DownloadManager reports a finished download: the Download folder of the external storage
        val pdf = File(Environment.getExternalStorageDirectory(), "Download/guide.pdf")
        page.openFile(activity, Uri.fromFile(pdf), "application/pdf")
        val viewer = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The file under the Download folder is expected as a content URI under the provider's
        // downloads path, with read permission as the only flag.
        assertEquals("content://com.allevan.newyorkcomiccon.provider/downloads/guide.pdf", viewer.dataString)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, viewer.flags)
    }

    @Test
    fun theBackKeyWalksTheWebHistoryAndIsLeftToTheScreenWithoutOne() {
        val web = start("kiba://about").webView()
        val listener = BackKeyListener(web)
        val back = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)
        assertFalse(listener.onKey(web, KeyEvent.KEYCODE_BACK, back))
        val page = shadowOf(web).lastLoadedUrl
        web.loadUrl("http://example.org/next")
        assertEquals("https://example.org/next", shadowOf(web).lastLoadedUrl)
        // (Robolectric draws no page: the two pages visited go into the web view's history as a page load would put them)
        shadowOf(web).pushEntryToHistory(page)
        shadowOf(web).pushEntryToHistory("https://example.org/next")
        // With two history entries the listener takes the key, returns true and calls goBack
        // exactly once.
        assertTrue(listener.onKey(web, KeyEvent.KEYCODE_BACK, back))
        assertEquals(1, shadowOf(web).goBackInvocations)
    }

    /**
     * Returns the first TouchImageView with the given description once its drawable is set, or
     * null if the poll ends first.
     */
    private fun MainActivity.image(name: String) =
        await { views(window.decorView).filterIsInstance<TouchImageView>().firstOrNull { it.contentDescription == name && it.drawable != null } }

    @Test
    fun mapAndPosterShowTheirImagesFullScreen() {
        for ((link, name) in listOf("kiba://map" to "venue_map", "kiba://poster" to "poster")) {
            val activity = start(link)
            val image = activity.image(name) ?: throw AssertionError("no $name image on the screen")
            assertEquals(activity.window.decorView.width, image.width)
            // Each activity is paused, stopped and destroyed, and launched cleared, before the
            // next link starts.
            launched!!.pause().stop().destroy()
            launched = null
        }
    }

    @Test
    fun aDoubleTapZoomsToTwoThenFourThenFitsAgain() {
        val image = start("kiba://poster").let { it.image("poster")!! }
        fun scale(): Float = FloatArray(9).also { (image as ImageView).imageMatrix.getValues(it) }[0]
        val fit = scale()
        var time = SystemClock.uptimeMillis()
        // Four events 50 ms apart make one double tap at the image centre; the extra 1000 ms keeps
        // the next double tap from joining it. Event times come from the local counter, not the
        // clock.
        fun doubleTap() {
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                image.dispatchTouchEvent(MotionEvent.obtain(time, time, action, image.width / 2f, image.height / 2f, 0))
                time += 50
            }
            time += 1000
        }
        doubleTap()
        // Expected sequence with a fit scale f: 2f, then 4f, then back to f, each within 0.01.
        assertEquals(2 * fit, scale(), 0.01f)
        doubleTap()
        assertEquals(4 * fit, scale(), 0.01f)
        doubleTap()
        assertEquals(fit, scale(), 0.01f)
    }
}
