package com.allevan.lorroren.ui.views.navigationcontrols

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/**
 * Adds an action button on [side] of the toolbar: [icon] (or, without one, [title]); a tap runs
 * [onClick]. [title] is also the button's content description ("search" without one: the lists' search
 * icons come untitled). Buttons on a side keep the order of their [position]; a new button at a taken
 * position replaces the one there.
 */
@Suppress("UNUSED_PARAMETER")
fun KibaToolbar.setAction(
    title: String?,
    icon: Drawable?,
    position: Int,
    side: KibaToolbar.Side,
    keepStartTitlePadding: Boolean,
    onClick: () -> Any?,
) {
    val view: View = if (icon != null) {
        AppCompatImageView(context).apply { setImageDrawable(icon) }
    } else {
        AppCompatTextView(context).apply { text = title }
    }
    view.contentDescription = title ?: "search"
    view.setOnClickListener { onClick() }
    topBarColor?.let { colors -> (view as? AppCompatImageView)?.setColorFilter(colors.foreground()) }
    view.tag = position
    val buttons = if (side == KibaToolbar.Side.LEFT) binding.leftButtons else binding.rightButtons
    // A button at the same position is replaced (a new icon for the same action).
    (0 until buttons.childCount).map(buttons::getChildAt).filter { it.tag == position }.forEach(buttons::removeView)
    val at = (0 until buttons.childCount).firstOrNull { (buttons.getChildAt(it).tag as? Int ?: 0) > position } ?: buttons.childCount
    val size = binding.toolbarBack.layoutParams.width
    buttons.addView(view, at, LinearLayout.LayoutParams(if (icon != null) size else LinearLayout.LayoutParams.WRAP_CONTENT, size))
}

/** [setAction], as the activities list names it. */
fun KibaToolbar.setRightButton(
    title: String?,
    icon: Drawable?,
    position: Int,
    side: KibaToolbar.Side,
    keepStartTitlePadding: Boolean,
    onClick: () -> Any?,
) = setAction(title, icon, position, side, keepStartTitlePadding, onClick)
