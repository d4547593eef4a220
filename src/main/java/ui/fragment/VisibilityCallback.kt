package ui.fragment

import kotlinx.coroutines.CompletableDeferred

/** Run when a fragment attaches: tells whoever waits on [isVisible] that it is shown. */
class VisibilityCallback(private val isVisible: CompletableDeferred<Boolean>) : () -> Unit {
    override fun invoke() {
        isVisible.complete(true)
    }
}
