package ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The deepest visible fragment of this activity (see [findVisibleFragment]); null when it shows none. */
suspend fun FragmentActivity.findVisibleFragment(): Fragment? =
    supportFragmentManager.fragments.lastOrNull { it.isVisible }?.let { findVisibleFragment(it) }
