package ui.fragment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Keeps touches on a fragment's background from reaching the fragments below it. */
class BaseFragmentTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}
