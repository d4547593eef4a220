package com.allevan.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import stubs.server.StubServer

/**
 * A test of the whole app, started as the start command starts it: the stub of the app's servers on port 18080 (serving
 * [data]), MainActivity launched with a deep link, and the helpers a person's eyes and fingers need. A subclass holds
 * one test: it runs in a JVM of its own (pom.xml's whole-app-tests), since the process keeps what a test stores.
 */
@RunWith(AppTestRunner::class)
@org.junit.experimental.categories.Category(WholeAppTest::class)
@Config(application = KibaApplication::class)
abstract class WholeAppTest {
    protected lateinit var server: StubServer
    protected var launched: ActivityController<MainActivity>? = null
    protected val activity: MainActivity get() = launched!!.get()

    /** The folder the stub serves. */
    protected open fun data() = File("stubs/data")

    @Before
    fun servers() {
        server = StubServer.start(18080, data())
        // Each test is a fresh process on a phone; the root of an earlier test's activity must not linger.
        app.rootview.RootViewState.backPressRequests.value = null
        // The app applies the stub's newer content (OTA) in the background as it starts: a test begins once it has.
        await("the OTA content applied") { ShadowLog.getLogsForTag("Kiba").any { it.msg.startsWith("Success processing OTA Content") } }
    }

    /** The activity ends as the process does, so none is left to take a later test's routes. */
    @After
    fun stop() {
        launched?.pause()?.stop()?.destroy()
        server.stop()
    }

    /** Launches MainActivity as the phone does, with [link] (if any) as the launch intent's data. */
    protected fun start(link: String? = null, configure: Intent.() -> Unit = {}): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        if (link != null) intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(link)
        return Robolectric.buildActivity(MainActivity::class.java, intent.apply(configure)).also { launched = it }.setup().get()
    }

    /** A link opened while the app runs: it reaches the running activity, as the system delivers it. */
    protected fun open(link: String) {
        launched!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /** The visible views under [root], depth first. */
    protected fun views(root: View = activity.window.decorView): List<View> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is ViewGroup -> listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
        else -> listOf(root)
    }

    protected fun texts(root: View = activity.window.decorView) = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /** [await] for a condition its failure does not name (its stack trace names the caller's line). */
    protected fun await(tries: Int = 150, done: () -> Boolean) = await("the awaited condition", tries, done)

    /**
     * Lets the main looper and the app's background work run until [done], for at most [tries] tenths of a second; past
     * them the test fails, naming [what] and the screen's texts.
     */
    protected fun await(what: String, tries: Int = 150, done: () -> Boolean) {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out after ${tries / 10.0} s waiting for $what" + (launched?.let { "; the screen shows ${texts()}" } ?: ""))
    }

    /** Lets the main looper and the app's background work run for [tenths] tenths of a second, as time passes on a phone. */
    protected fun runFor(tenths: Int) = repeat(tenths) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }

    protected fun awaitText(text: String): List<String> = await("\"$text\" on the screen") { text in texts() }.let { texts() }

    /** Taps the view showing [text] as a person would: the button it names, else the nearest clickable view holding it. */
    protected fun tap(text: String, root: View = activity.window.decorView) {
        var view: View? = views(root).lastOrNull { it.isClickable && it.contentDescription?.toString() == text }
            ?: views(root).last { (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }
}
