/*
 * Serves as the base view for widgets that bind typed, codec-backed parameters and report
 * analytics. Each instance fills the parent's width and wraps its content height. Subclasses
 * supply the binding, category, margin, bind logic and analytics label. buildTrackingParams
 * combines these into one ordered event map, and subclasses can add their own keys to it.
 */
package com.allevan.lorroren.widgets.ui

import analytics.event.EventParameter
import analytics.event.itemCategory
import analytics.event.itemName
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.viewbinding.ViewBinding
import analytics.event.screenName
import serialization.codec.Codec

abstract class WidgetLayout<T : Codec<T>>(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    abstract val binding: ViewBinding
    abstract val widgetCategory: String
    abstract val verticalMargin: Int

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    abstract fun bindWidget(params: T, screenName: String, fragment: Fragment)

    abstract fun getAnalyticsLabel(params: T): String?

    open fun addExtraProperties(map: LinkedHashMap<EventParameter, String>, params: T) {}

    /**
     * linkedMapOf keeps insertion order, so keys come out as category, screen name, item name when
     * the label is non-null, then extras.
     */
    fun buildTrackingParams(params: T, screenName: String) = linkedMapOf(
        EventParameter.Companion.itemCategory to widgetCategory,
        EventParameter.Companion.screenName to screenName
    ).apply {
        getAnalyticsLabel(params)?.let { put(EventParameter.Companion.itemName, it) }
        // This runs last, so a subclass may add keys or overwrite any key already set.
        addExtraProperties(this, params)
    }
}
