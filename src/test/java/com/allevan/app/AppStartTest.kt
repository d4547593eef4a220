package com.allevan.app

import android.net.Uri
import android.view.View
import feature.NavigationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The whole app as the start command boots it: KibaApplication, then MainActivity, the OTA update applied. */
class AppStartTest : WholeAppTest() {
    /**
     * One launch, as a phone's process: the app starts to its root layout, the onTap route opens before the intent's
     * deep link (a link no route matches), and back returns to the root, the tab bar.
     */
    @Test
    fun theAppStartsRedirectsByOnTapFirstAndBackReturnsToTheRoot() {
        start {
            putExtra("onTap", "kiba://sample/second")
            data = Uri.parse("kiba://nowhere")
        }
        assertTrue("Second screen" in awaitText("Second screen"))
        assertTrue(activity.supportFragmentManager.primaryNavigationFragment is NavigationFragment)
        assertEquals(View.GONE, activity.loadingBinding.value.root.visibility)
        activity.onBackPressed()
        val after = awaitText("Programme updated")
        assertTrue("Programme updated" in after)
        assertFalse("Second screen" in after)
        // The root is the tab bar the content names: Home selected, showing its feature (whose text the OTA update
        // changed), then Activities, Widgets and Info (past three tabs, only the selected one shows its label: the
        // others are read by their descriptions); the iOS tab (another platform) and Beta (a condition the app lacks) are left out.
        val tabs = views().mapNotNull { it.contentDescription?.toString() }
        assertTrue(tabs.containsAll(listOf("Home", "Activities", "Widgets", "Info")))
        assertFalse("iOS" in tabs || "Beta" in tabs)
        assertEquals(0, activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(android.R.id.tabs)!!.selectedItemId)
    }
}
