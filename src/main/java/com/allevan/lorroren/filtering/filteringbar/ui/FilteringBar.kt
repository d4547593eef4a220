package com.allevan.lorroren.filtering.filteringbar.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import filter.FilteringBarData
import filtering.FilteringBarItem
import fonts.FontsNode
import kotlinx.coroutines.CoroutineScope
import theme.ScreenColors
import theme.backgroundColor
import theme.textColor
import typography.Typography
import utils.applyTextStyle

/**
 * The bar above a list: an optional favourites button (a toggle between "only favourites" and
 * "all"), then one chip per filter of the screen's filtering; a chip's tap opens its filter.
 */
class FilteringBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    /** Whether the bar has been styled (and given its favourites button) once. */
    var isSetUp: Boolean = false

    private val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private var favoritesButton: TextView? = null
    private var textColor: Int? = null
    private var fonts: FontsNode? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(row)
    }

    /** Colours the bar from [colors] and its texts from [fonts]; the bar counts as set up from now on. */
    @Suppress("UNUSED_PARAMETER")
    fun applyStyle(colors: ScreenColors, fonts: FontsNode, compact: Boolean, scope: CoroutineScope) {
        setBackgroundColor(colors.backgroundColor())
        textColor = colors.textColor()
        this.fonts = fonts
        isSetUp = true
    }

    /**
     * Puts the favourites button first: [primary] while [selected] (only favourites listed), else
     * [secondary]. A tap switches it and hands the new state to [onToggle].
     */
    fun setFavoritesButton(
        selected: Boolean,
        primary: FilteringBarItem.Button.Primary,
        secondary: FilteringBarItem.Button.Secondary,
        onToggle: (Boolean) -> Any?,
    ) {
        var isSelected = selected
        val button = chip(if (isSelected) primary else secondary, isSelected)
        button.setOnClickListener {
            isSelected = !isSelected
            show(button, if (isSelected) primary else secondary, isSelected)
            onToggle(isSelected)
        }
        favoritesButton?.let { row.removeView(it) }
        favoritesButton = button
        row.addView(button, 0)
    }

    /** Shows one chip per filter of [data], after the favourites button; a tap runs the filter's onTap. */
    fun setFilteringView(data: FilteringBarData?) {
        val keep = favoritesButton
        row.removeAllViews()
        keep?.let { row.addView(it) }
        data?.filters?.forEach { filter ->
            row.addView(chip(filter.name, filter.isSelected).apply { setOnClickListener { filter.onTap.invoke() } })
        }
    }

    private fun chip(button: FilteringBarItem.Button, selected: Boolean): TextView =
        chip(button.title, selected).also { show(it, button, selected) }

    private fun show(view: TextView, button: FilteringBarItem.Button, selected: Boolean) {
        view.text = button.title
        view.contentDescription = button.accessibilityLabel
        view.isSelected = selected
    }

    private fun chip(title: String, selected: Boolean): TextView = TextView(context).apply {
        text = title
        isSelected = selected
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        setPadding(padding, padding, padding, padding)
        textColor?.let { setTextColor(it) }
        fonts?.let { applyTextStyle(this, it.style("filter", Typography.Style.bodyS)) }
    }

    // The names the performers list gives the same steps.

    /** Whether the bar has been set up ([isSetUp]). */
    val isDisplayed: Boolean get() = isSetUp

    /** [applyStyle]. */
    fun initTheme(colors: ScreenColors, fonts: FontsNode, compact: Boolean, scope: CoroutineScope) =
        applyStyle(colors, fonts, compact, scope)

    /** [setFavoritesButton]: [buttonA] while only favourites are listed, [buttonB] otherwise. */
    fun initToggleFilteringButton(
        buttonA: FilteringBarItem.Button.Primary,
        buttonB: FilteringBarItem.Button.Secondary,
        isButtonASelected: Boolean,
        onButtonClick: (Boolean) -> Any?,
    ) = setFavoritesButton(isButtonASelected, buttonA, buttonB, onButtonClick)

    /** [setFilteringView]. */
    fun render(data: FilteringBarData?) = setFilteringView(data)

    // The names the locations list gives them.

    /** Whether the bar has been set up ([isSetUp]). */
    val isConfigured: Boolean get() = isSetUp

    /** [applyStyle]. */
    fun configure(colors: ScreenColors, fonts: FontsNode, compact: Boolean, scope: CoroutineScope) =
        applyStyle(colors, fonts, compact, scope)

    /** [setFilteringView]. */
    fun bind(data: FilteringBarData?) = setFilteringView(data)
}
