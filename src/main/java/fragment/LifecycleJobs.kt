package fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Runs [action] each time [lifecycleOwner] is started (ui.fragment.launchRepeatingJob). */
fun launchRepeatingJob(lifecycleOwner: LifecycleOwner, coroutineContext: CoroutineContext, action: suspend CoroutineScope.() -> Unit): Job =
    ui.fragment.launchRepeatingJob(lifecycleOwner, coroutineContext, action)

/** Runs [action] once in the lifecycle scope of [lifecycleOwner], until it is destroyed. */
fun launchLifecycleJob(lifecycleOwner: LifecycleOwner, action: suspend CoroutineScope.() -> Unit): Job =
    lifecycleOwner.lifecycleScope.launch(block = action)
