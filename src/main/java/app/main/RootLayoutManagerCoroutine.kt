/*
 * While the activity is resumed, collects root fragments from the navigation state's root layout
 * flow on the IO dispatcher and hands each one to rootLayoutContinuation on the main thread.
 */
package app.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

/**
 * Suspends until the lifecycle is destroyed, restarting collection on every resume and cancelling
 * it whenever the activity drops below RESUMED.
 */
internal suspend fun KibaMainActivity.subscribeToRootLayoutManager() =
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        rootLayoutInnerCoroutine()
    }

private suspend fun KibaMainActivity.rootLayoutInnerCoroutine() = withContext(Dispatchers.IO) {
    rootFragmentsCollector()
}


/**
 * collectLatest cancels a still-running update when a newer root arrives, and null emissions are
 * skipped.
 */
private suspend inline fun KibaMainActivity.rootFragmentsCollector() {
    // The second argument tells whether fragments are already attached
    navigationState.value.setupRootLayout(
        supportFragmentManager,
        supportFragmentManager.fragments.isNotEmpty()
    ).collectLatest {
        (it as Fragment?)?.let { root -> fragmentStackUpdater(root) }
    }
}

/**
 * Collection runs on IO, so this step switches back to Main.
 */
private suspend inline fun KibaMainActivity.fragmentStackUpdater(fragmentManager: Fragment) =
    withContext(Dispatchers.Main) {
        rootLayoutContinuation(fragmentManager)
    }
