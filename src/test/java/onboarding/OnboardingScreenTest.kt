package onboarding

import com.allevan.app.WholeAppTest
import com.allevan.lorroren.ui.views.DotsIndicatorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The onboarding from the app's start (kiba://onboarding): its cards in order, the kept pages read by the home widgets. */
class OnboardingScreenTest : WholeAppTest() {
    @Test
    fun theCardsFollowEachOtherAndTheCompletedOnesShowAtHome() {
        start("kiba://onboarding")
        awaitText("Welcome")
        assertEquals("Page 1 of 3", views().single { it is DotsIndicatorView }.contentDescription)
        tap("Let's go")
        awaitText("Your day")
        tap("Skip")
        awaitText("Stay in touch")
        tap("Done")
        await { "Widgets" in texts() }
        tap("Widgets")
        val home = awaitText("Hello widgets")
        assertTrue("Welcome done" in home)
        assertFalse("Your day done" in home)
    }
}
