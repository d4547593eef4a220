/*
 * Swaps the camera loading view for the error text and square, animates both after two seconds,
 * then after one more second calls the scanner's e() only when z is false.
 */
package app.elvetix.coroutines

import android.view.View
import app.elvetix.ElvetixFragment
import kotlinx.coroutines.delay

internal suspend fun ElvetixFragment.cameraErrorCoroutine() {
    binding.cameraViewSwitcher.errorTv.apply {
        visibility = View.VISIBLE
    }
    binding.cameraViewSwitcher.errorSquare.apply {
        visibility = View.VISIBLE
    }
    binding.cameraViewSwitcher.loadingView.apply {
        visibility = View.GONE
    }
    delay(2000)
    ElvetixFragment.animateErrorView(binding.cameraViewSwitcher.errorTv)
    ElvetixFragment.animateErrorView(binding.cameraViewSwitcher.errorSquare)
    delay(1000)
    codeScanner.takeIf { !it.z }
        ?.e()
}
