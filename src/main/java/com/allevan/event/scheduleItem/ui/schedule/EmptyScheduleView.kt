/*
 * Shows the empty-schedule message. It inflates its layout and checks that the icon, spacer,
 * subtitle and title views are present. Then it colours and styles both texts from the current
 * theme. The colour of each text comes from the current appearance and a theme token looked up by
 * a key. Its text style is looked up by the same key, and each lookup is given a default. Binding
 * has to finish before styling, because styling reads the bound text views.
 */
package com.allevan.event.scheduleItem.ui.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import appearance.Appearance
import com.google.android.material.textview.MaterialTextView
import com.allevan.newyorkcomiccon.R
import databinding.ViewEmptyScheduleBinding
import styles.Styles
import theme.AppTheme
import app.recipe2.ThemeConfig
import typography.TextStyle
import app.utils.ColorResolver
import utils.Utils

class EmptyScheduleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val binding: ViewEmptyScheduleBinding

    init {
        // The view is inflated without attaching so the root can be passed to bindViews, and
        // addView attaches it afterwards.
        val root = LayoutInflater.from(context).inflate(R.layout.view_empty_schedule, this, false)
        addView(root)
        binding = bindViews(root)

        val themeConfig = AppTheme.colors.themeConfig
        val textStylesConfig = Styles.current.textStyles

        with(binding.tvEmptyScheduleTitle) {
            // The primary text colour from the default theme config is passed as the default for
            // the "title" token.
            setTextColor(
                ColorResolver.resolve(
                    Appearance.current(),
                    themeConfig.tokenFor(COLOR_TITLE),
                    ThemeConfig.defaultConfig().textColors.primary
                )
            )
            // The "title" key also picks the text style, and titleL is passed as the default.
            Utils.applyTextStyle(
                this,
                textStylesConfig.get(COLOR_TITLE, TextStyle.Default.titleL)
            )
        }
        // The subtitle follows the same pattern with the "subtitle" key, passing tertiary text
        // colour and bodyM as the defaults.
        with(binding.tvEmptyScheduleSubtitle) {
            setTextColor(
                ColorResolver.resolve(
                    Appearance.current(),
                    themeConfig.tokenFor(COLOR_SUBTITLE),
                    ThemeConfig.defaultConfig().textColors.tertiary
                )
            )
            Utils.applyTextStyle(
                this,
                textStylesConfig.get(COLOR_SUBTITLE, TextStyle.Default.bodyM)
            )
        }
    }

    // Looks up the layout's child views; a missing one is reported by its resource name
    private fun bindViews(root: View): ViewEmptyScheduleBinding {
        // missingId always holds the ID being checked, so the first lookup that fails is the one
        // named in the exception, in the order icon, spacer, subtitle, title.
        var missingId = R.id.ivEmptySchedule
        val icon = Utils.findChildViewById(root, missingId) as AppCompatImageView?
        if (icon != null) {
            missingId = R.id.spaceBelowIvEmptySchedule
            // The spacer is only checked for presence, and the binding does not keep it.
            if (Utils.findChildViewById(root, missingId) != null) {
                missingId = R.id.tvEmptyScheduleSubtitle
                val subtitle = Utils.findChildViewById(root, missingId) as MaterialTextView?
                if (subtitle != null) {
                    missingId = R.id.tvEmptyScheduleTitle
                    val title = Utils.findChildViewById(root, missingId) as MaterialTextView?
                    if (title != null) {
                        // The root must be a ConstraintLayout, or this cast throws.
                        return ViewEmptyScheduleBinding(root as ConstraintLayout, icon, subtitle, title)
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * These keys name both the theme colour token and the text style.
         */
        private const val COLOR_TITLE = "title"
        private const val COLOR_SUBTITLE = "subtitle"
    }
}
