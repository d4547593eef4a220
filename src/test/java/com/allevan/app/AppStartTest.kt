package com.allevan.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import feature.NavigationFragment
import java.time.Duration
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The whole app as the start command boots it: KibaApplication, then MainActivity, the OTA update applied. */
@RunWith(AppTestRunner::class)
@Config(application = KibaApplication::class)
class AppStartTest {
    private lateinit var server: stubs.server.StubServer

    /** The app's servers, as the start command runs them. */
    @Before
    fun servers() {
        server = stubs.server.StubServer.start(18080, File("stubs/data"))
        // Each test is a fresh process on a phone; the root of an earlier test's activity must not linger.
        app.rootview.RootViewState.backPressRequests.value = null
    }

    private var launched: ActivityController<MainActivity>? = null

    /** The activity ends as the process does, so none is left to take a later test's routes. */
    @After
    fun stop() {
        launched?.pause()?.stop()?.destroy()
        server.stop()
    }

    private fun launch(configure: Intent.() -> Unit = {}): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).apply(configure)
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { launched = it }.setup().get()
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    /** Lets the main looper and the app's background work run until [text] shows, for at most ten seconds. */
    private fun MainActivity.awaitText(text: String): List<String> {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (text in texts(window.decorView)) return texts(window.decorView)
            Thread.sleep(100)
        }
        return texts(window.decorView)
    }

    /**
     * One launch, as a phone's process: the app starts to its root layout, the onTap route opens before the intent's
     * deep link (a link no route matches), and back returns to the root, the tab bar.
     */
    @Test
    fun theAppStartsRedirectsByOnTapFirstAndBackReturnsToTheRoot() {
        val activity = launch {
            putExtra("onTap", "kiba://sample/second")
            data = Uri.parse("kiba://nowhere")
        }
        assertTrue("Second screen" in activity.awaitText("Second screen"))
        assertTrue(activity.supportFragmentManager.primaryNavigationFragment is NavigationFragment)
        assertEquals(View.GONE, activity.loadingBinding.value.root.visibility)
        activity.onBackPressed()
        val after = activity.awaitText("Programme updated")
        assertTrue("Programme updated" in after)
        assertFalse("Second screen" in after)
        // The root is the tab bar the content names: Home selected, showing its feature (whose text the OTA update
        // changed), then Widgets and Info; the iOS tab (another platform) and Beta (a condition the app lacks) are left out.
        assertTrue(after.containsAll(listOf("Home", "Widgets", "Info")))
        assertFalse("iOS" in after || "Beta" in after)
        assertEquals(0, activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(android.R.id.tabs)!!.selectedItemId)
    }
}
