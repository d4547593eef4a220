/*
 * Drives Robolectric's shadow clock to check that a listener with a 1000 ms window passes one
 * click and drops the rest until the window has passed.
 */
package ui.view

import android.os.SystemClock
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DebouncedClickTest {

    @Test
    fun oneTapPerSecondReachesTheListener() {
        val view = View(RuntimeEnvironment.getApplication())
        var taps = 0
        ViewClickExtensionsKt.setDebouncedClickListener(view, 1000) { taps++ }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
        view.performClick()
        assertEquals(1, taps)
        ShadowSystemClock.advanceBy(Duration.ofMillis(999))
        view.performClick()
        assertEquals(1, taps)
        // At 999 ms after the accepted click the window still holds; one more millisecond makes
        // 1000 ms, which is let through, so taps reaches 2.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, taps)
    }
}
