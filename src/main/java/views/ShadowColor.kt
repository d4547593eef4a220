package views

import android.os.Build
import android.view.View

/** Tints this view's elevation shadow with [color] (Android 9 and later draw coloured shadows). */
fun View.applyShadowColor(color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        outlineAmbientShadowColor = color
        outlineSpotShadowColor = color
    }
}
