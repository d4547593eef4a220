package com.allevan.lorroren.widgets.ui

import android.view.View
import androidx.viewbinding.ViewBinding

/** The binding of a widget that builds its own views: its root is the widget itself. */
class WidgetRootBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
