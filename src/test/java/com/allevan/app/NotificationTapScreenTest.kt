package com.allevan.app

import android.app.NotificationManager
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.allevan.app.notification.service.NotificationMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** A notification's tap opens its route once: in the running activity, or in a new one after the app was closed. */
class NotificationTapScreenTest : WholeAppTest() {
    private val service by lazy { Robolectric.buildService(NotificationMessagingService::class.java).create().get() }

    private fun opened(how: String) = ShadowLog.getLogsForTag("Kiba").count { it.msg.startsWith("Feature $how:") }

    /**
     * Posts a notification whose tap opens [onTap] and taps it: the system hands its intent to the live activity when
     * the manifest's launch mode lets it take new intents, else starts the activity anew, as a phone does.
     */
    private fun notifyAndTap(onTap: String) {
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.n.e", "1"); putString("gcm.n.title", "Now"); putString("onTap", onTap) }))
        val posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.last()
        val tap = shadowOf(posted.contentIntent).savedIntent
        val live = !activity.isDestroyed
        if (live && activity.packageManager.getActivityInfo(tap.component!!, 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
            launched!!.newIntent(tap)
        } else {
            if (live) launched!!.pause().stop()
            launched = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        }
    }

    @Test
    fun aTappedRouteOpensOnceWhileTheAppRunsAndAfterItClosed() {
        // What the app throws on its main thread (a crash on a phone).
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        start()
        await { "Programme updated" in texts() }
        notifyAndTap("kiba://sample/sheet")
        await { "Sheet" in texts() }
        runFor(30) // 3 s: long enough for a route sent twice to open again
        assertTrue(texts().toString(), "Sheet" in texts())
        assertEquals(1, opened("present"))
        assertEquals(emptyList<Throwable>(), crashes)

        launched!!.pause().stop().destroy()
        notifyAndTap("kiba://performers")
        await { "Ada Lane" in texts() }
        runFor(30)
        assertEquals(1, opened("push"))
        activity.onBackPressed()
        await { "Programme updated" in texts() }
        assertTrue(texts().toString(), "Programme updated" in texts())
    }
}
