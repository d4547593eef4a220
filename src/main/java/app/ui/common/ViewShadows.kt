package app.ui.common

import android.view.View
import ui.UiUtils

/** Tints this view's outline shadows with [color] (opaque; from API 28 on, as UiUtils does). */
fun View.setOutlineShadowColor(color: Int) = UiUtils.setOutlineShadowColor(this, color)
