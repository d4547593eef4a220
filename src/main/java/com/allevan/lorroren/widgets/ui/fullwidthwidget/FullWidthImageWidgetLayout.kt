/*
 * Shows one image across the widget's full width, loaded by file name, and on a debounced tap
 * sends the parameters' onTap target to the redirect inherited from RedirectingWidgetLayout.
 * bindWidget sets the image, its accessibility and the tap handler. It depends on the binding that
 * the init block creates during construction. getAnalyticsLabel reports the analytics item name.
 */
package com.allevan.lorroren.widgets.ui.fullwidthwidget

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.allevan.lorroren.widgets.initializer.FullWidthImageWidgetParameters
import com.allevan.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.newyorkcomiccon.R
import databinding.FullWidthImageWidgetBinding
import di.inject
import images.load
import app.localization.Translator
import app.utils.localize
import ui.view.setDebouncedClickListener

/**
 * This layout shows an image that takes the full width available and redirects when clicked.
 */
class FullWidthImageWidgetLayout : RedirectingWidgetLayout<FullWidthImageWidgetParameters> {

    override val widgetCategory: String = "image_widget"

    override val binding: FullWidthImageWidgetBinding

    private val localizationService: Translator by inject()

    constructor(context: Context) : super(context, null, 0)

    /**
     * Inflating must come before bind, because bind looks up the child views that were just added
     * to this layout.
     */
    init {
        inflate(context, R.layout.full_width_widget, this)
        binding = FullWidthImageWidgetBinding.bind(this)
    }

    override val verticalMargin: Int =
        resources.getDimensionPixelSize(R.dimen.widget_full_width_min_margin)

    override fun bindWidget(params: FullWidthImageWidgetParameters, source: String, lifecycleOwner: Fragment) {
        binding.fullWidthImageView.load(
                fileName = params.imageName,
                crossFadeEnabled = false,
                lifecycleScope = lifecycleOwner.lifecycleScope
        )
        // With a label, the image is announced by its localized text; without one, it is hidden
        // from accessibility services.
        params.accessibilityLabel?.let {
            binding.fullWidthImageView.contentDescription = localizationService.localize(it)
            binding.fullWidthImageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO)
        } ?: binding.fullWidthImageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        // Clicks are debounced over 1000 ms
        binding.root.setDebouncedClickListener(1000) {
            // When onTap is null, the tap is consumed and nothing happens.
            params.onTap?.let { redirect(params, source, it, lifecycleOwner) }
        }
    }

    /**
     * The result is always the analytics item name, whatever the image or tap target.
     */
    override fun getAnalyticsLabel(params: FullWidthImageWidgetParameters): String {
        return params.analytics.itemName
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
