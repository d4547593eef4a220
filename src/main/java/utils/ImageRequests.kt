package utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The scope image loads of this fragment's views run in: they stop when its view is destroyed. */
fun Fragment.imageRequestManager(): CoroutineScope = viewLifecycleOwner.lifecycleScope
