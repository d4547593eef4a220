/*
 * Walks fragments through three positions in a Robolectric activity. The first is a root added
 * with no back stack. The second is a PresentedFragment that replaces it on the back stack. The
 * third is a fragment added inside that host's navigation frame. At each step it checks
 * canNavigateBack and canClose. Closing the presented fragment must leave only the root in the
 * activity's manager.
 */
package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.allevan.newyorkcomiccon.R
import feature.PresentedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The top bar's back and close show from where the screen sits: pushed, presented, or at the root. */
@RunWith(RobolectricTestRunner::class)
class ConfigStoreTest {
    @Test
    fun onlyAPushedScreenGoesBackAndOnlyAPresentedOneCloses() {
        val manager = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val root = Fragment()
        manager.beginTransaction().add(android.R.id.content, root).commitNow()
        assertFalse(ConfigStore.canNavigateBack(root))
        assertFalse(ConfigStore.canClose(root))

        val host = PresentedFragment()
        manager.beginTransaction().replace(android.R.id.content, host).addToBackStack(null).commit()
        // commit is asynchronous, so the pending transactions run before the host's position is
        // queried.
        manager.executePendingTransactions()
        assertTrue(ConfigStore.canNavigateBack(host))
        assertFalse(ConfigStore.canClose(host))

        val presented = Fragment()
        host.childFragmentManager.beginTransaction().add(R.id.navigationFrameLayout, presented).commitNow()
        assertFalse(ConfigStore.canNavigateBack(presented))
        assertTrue(ConfigStore.canClose(presented))
        ConfigStore.close(presented)
        manager.executePendingTransactions()
        assertEquals(listOf(root), manager.fragments)
    }
}
