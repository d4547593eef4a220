package fragments

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs [action] each time this owner reaches STARTED (ui.fragment.launchRepeatingJob). */
fun LifecycleOwner.launchRepeatingJob(action: suspend CoroutineScope.() -> Unit): Job =
    ui.fragment.launchRepeatingJob(this, kotlin.coroutines.EmptyCoroutineContext, action)
