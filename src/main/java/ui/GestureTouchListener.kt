package ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * A touch listener that hands every touch event to [touchHandler] (e.g. a press animation) and a tap
 * to [clickHandler]; it takes the touches of its view from the first down on.
 */
class GestureTouchListener(
    context: Context,
    private val touchHandler: (View, MotionEvent) -> Any?,
    private val clickHandler: (MotionEvent) -> Any?,
) : View.OnTouchListener {

    /** On a tap, [onClick] (the view reports its click) and then [onTap] run; other touches do nothing. */
    constructor(context: Context, onClick: (MotionEvent) -> Any?, onTap: (MotionEvent) -> Unit) :
        this(context, { _, _ -> false }, { event -> onClick(event); onTap(event) })

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            clickHandler(e)
            return true
        }
    })

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        touchHandler(view, event)
        return detector.onTouchEvent(event)
    }
}
