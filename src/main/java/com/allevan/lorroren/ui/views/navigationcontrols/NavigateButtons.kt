package com.allevan.lorroren.ui.views.navigationcontrols

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.allevan.lorroren.databinding.NavigateButtonBinding

/** The floating back button of screens without a toolbar (NavigationButtonsPresenter styles and shows it). */
class NavigateBackButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField
    val binding = NavigateButtonBinding.inflate(LayoutInflater.from(context), this)
}

/** The floating close button of screens without a toolbar (NavigationButtonsPresenter styles and shows it). */
class NavigateCloseButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField
    val binding = NavigateButtonBinding.inflate(LayoutInflater.from(context), this)
}
