package imagecollection

import android.view.MotionEvent
import android.view.View
import ui.UiUtils

/** The press animation of an image of the collection: [view] follows the touch; the touch goes on to the tap detector. */
class ImageItemGestureTracker(private val view: View) : (View, MotionEvent) -> Any? {
    override fun invoke(touched: View, event: MotionEvent): Any? {
        UiUtils.animateOnTouch(view, event)
        return false
    }
}
