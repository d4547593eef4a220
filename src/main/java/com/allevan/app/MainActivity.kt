/*
 * Main screen whose whole layout is a single FragmentContainerView, with redirection handling
 * wired in. Redirection setup starts in lifecycleScope. The launching intent, and each later
 * intent, is checked for a redirection directly.
 */
package com.allevan.app

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import app.main.KibaMainActivity
import app.ui.binding.TimelineHourBinding
import com.allevan.newyorkcomiccon.R
import kotlinx.coroutines.launch

class MainActivity : KibaMainActivity() {

    lateinit var viewBinding: TimelineHourBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent. Its root must be a FragmentContainerView, or the
        // cast below throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
            ?: throw NullPointerException("rootView")
        val rootView = view as FragmentContainerView
        // The same view is passed as both root and container.
        viewBinding = TimelineHourBinding(rootView, rootView, 4)
        setContentView(rootView)

        lifecycleScope.launch {
            setupRedirection()
        }
        // This runs right after the coroutine is launched, without waiting for setupRedirection to
        // finish.
        handleRedirectionIfAvailable(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let { handleRedirectionIfAvailable(it) }
    }

    /**
     * This reads viewBinding, so calling it before onCreate assigns the binding throws
     * UninitializedPropertyAccessException.
     */
    override fun layoutResourceId() = (viewBinding.container as FragmentContainerView).id

    companion object { }
}
