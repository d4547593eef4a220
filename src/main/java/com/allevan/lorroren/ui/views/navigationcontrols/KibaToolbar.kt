package com.allevan.lorroren.ui.views.navigationcontrols

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.imageservice.ImageService
import app.lorroren.toolbar.ImageButtonTapAction
import app.lorroren.toolbar.LeftTopBarButtonSetup
import app.lorroren.toolbar.RightTopBarButtonSetup
import app.lorroren.toolbar.ViewClickCallbackAction
import app.recipe2.ColorSpec
import app.utils.applyToService
import com.allevan.lorroren.databinding.KibaToolbarBinding
import com.allevan.lorroren.topbar.TopBarButton
import dialogs.DialogBuilder
import geomap.getResolver
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tabbar.state.TopBarTapEvent
import theme.TextConfig
import ui.view.ViewClickExtensionsKt

/**
 * A screen's top bar: back and close (ToolbarPresenter shows them as the navigation allows), the
 * title, an icon on each side, and the image buttons a layout's top bar names.
 */
class KibaToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    enum class Side { LEFT, RIGHT }

    enum class IconAlignment { LEFT, RIGHT }

    @JvmField
    val binding = KibaToolbarBinding.inflate(LayoutInflater.from(context), this)

    /** The top bar's colours (set by ToolbarPresenter); the image buttons added later are tinted with them. */
    @JvmField
    var topBarColor: ColorSpec? = null

    @JvmField
    var config: TextConfig? = null

    /**
     * Shows [leftIcon] and [rightIcon] (a tap on the right one runs [onRightIconClick]) and the
     * drawable [titleIconId] (0: none) beside the title on [titleIconAlignment]'s side. Without a
     * left icon the title loses its start padding unless [keepStartTitlePadding].
     */
    fun setIcons(
        leftIcon: Drawable?,
        rightIcon: Drawable?,
        titleIconId: Int,
        titleIconAlignment: IconAlignment,
        keepStartTitlePadding: Boolean,
        onRightIconClick: View.OnClickListener?,
    ) {
        binding.leftIcon.setImageDrawable(leftIcon)
        binding.leftIcon.visibility = if (leftIcon != null) View.VISIBLE else View.GONE
        binding.rightIcon.setImageDrawable(rightIcon)
        binding.rightIcon.visibility = if (rightIcon != null) View.VISIBLE else View.GONE
        binding.rightIcon.setOnClickListener(onRightIconClick)
        val titleIcon = if (titleIconId != 0) ContextCompat.getDrawable(context, titleIconId) else null
        if (titleIconAlignment == IconAlignment.LEFT) {
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(titleIcon, null, null, null)
        } else {
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, titleIcon, null)
        }
        if (leftIcon == null && !keepStartTitlePadding) {
            binding.title.setPaddingRelative(0, binding.title.paddingTop, binding.title.paddingEnd, binding.title.paddingBottom)
        }
    }

    /** Adds [button] on [side] at [position] among that side's buttons; a tap sends its tap event, then opens its route. */
    fun addTextButton(button: TopBarButton.TextButton, side: Side, position: Int, fragment: Fragment) {
        val view = AppCompatTextView(context).apply {
            text = button.text
            gravity = Gravity.CENTER
            setPaddingRelative(binding.title.paddingStart, 0, binding.title.paddingEnd, 0)
            topBarColor?.let { setTextColor(it.foreground()) }
            ViewClickExtensionsKt.setDebouncedClickListener(this, 1000) {
                button.onTap?.let { onTap ->
                    getResolver().applyToService(TopBarTapEvent(onTap.analytics.name))
                    DialogBuilder.show(getNavigationHost(this@KibaToolbar), onTap.action, fragment)
                }
            }
        }
        place(this, view, side, position, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    suspend fun setLeftImageButton(button: TopBarButton, position: Int, fragment: Fragment) =
        LeftTopBarButtonSetup(this, button, position, fragment)()

    suspend fun setRightImageButton(button: TopBarButton, position: Int, fragment: Fragment) =
        RightTopBarButtonSetup(this, button, position, fragment)()

    /** Adds [button] on [side] at [position] among that side's buttons, once its image is loaded. */
    suspend fun setupImageButton(button: TopBarButton.ImageButton, side: Side, position: Int, fragment: Fragment) =
        insertImageButton(this, side, button, position, fragment)

    companion object {

        @Suppress("UNCHECKED_CAST")
        private fun tapAction(button: TopBarButton.ImageButton, toolbar: KibaToolbar, fragment: Fragment) =
            ViewClickCallbackAction(ImageButtonTapAction(button, toolbar, fragment) as () -> Unit) as (View) -> Unit

        /** The navigator a top-bar button opens its route with. */
        @JvmStatic
        fun getNavigationHost(toolbar: KibaToolbar): DialogBuilder = getResolver().get<DialogBuilder>()

        /**
         * Loads [button]'s image (through the ImageService), then puts the button among [item]'s
         * buttons, before any added with a higher [index]; a tap runs ImageButtonTapAction.
         */
        @JvmStatic
        suspend fun insertImageButton(toolbar: KibaToolbar, item: Side, button: TopBarButton.ImageButton, index: Int, fragment: Fragment) {
            val image = getResolver().get<ImageService>().getImageFlow(button.image, false, null).filterNotNull().first() as Drawable
            val view = AppCompatImageView(toolbar.context).apply {
                setImageDrawable(image)
                contentDescription = button.accessibilityLabel
                toolbar.topBarColor?.let { imageTintList = ColorStateList.valueOf(it.foreground()) }
                ViewClickExtensionsKt.setDebouncedClickListener(this, 1000, tapAction(button, toolbar, fragment))
            }
            val size = toolbar.binding.toolbarBack.layoutParams.width
            place(toolbar, view, item, index, LinearLayout.LayoutParams(size, size))
        }

        /** Puts [view] among [side]'s buttons before those added with a higher [position]; a bar with a button shows. */
        private fun place(toolbar: KibaToolbar, view: View, side: Side, position: Int, params: LinearLayout.LayoutParams) {
            toolbar.visibility = View.VISIBLE
            view.tag = position
            val buttons = if (side == Side.LEFT) toolbar.binding.leftButtons else toolbar.binding.rightButtons
            val at = (0 until buttons.childCount).firstOrNull { (buttons.getChildAt(it).tag as Int) > position } ?: buttons.childCount
            buttons.addView(view, at, params)
        }
    }
}
