/*
 * Header view that shows a collection's header image with only its bottom corners rounded.
 * bindHeaderData collects an image flow from an image service within the caller's lifecycle scope.
 * Each emitted drawable replaces the current one, and the corner shape is applied again. The image
 * service is fetched from AppServicesProvider on first use.
 */
package com.allevan.lorroren.widgets.ui.header

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.component.AppServicesProvider
import com.google.android.material.shape.CornerFamily
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.newyorkcomiccon.R
import databinding.WidgetCollectionHeaderBinding
import app.imageservice.ImageService
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.UiUtils

class WidgetCollectionHeaderView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * The lookup is lazy, so it happens on the first bindHeaderData call, not at construction.
     */
    private val imageService: ImageService by lazy { AppServicesProvider.instance.invoke() as ImageService }

    internal var binding: WidgetCollectionHeaderBinding

    init {
        inflate(context, R.layout.widget_collection_header, this)
        binding = WidgetCollectionHeaderBinding.bind(this)
    }

    private fun setupRounderCorners(customRoundedCornerSize: Int?) {
        // A custom size is in dp and converted with dpToPx. The fallback dimension resource is
        // already in pixels, so both branches yield pixels.
        val cornerRadiusDp = customRoundedCornerSize?.let {
            UiUtils.dpToPx(it).toFloat()
        } ?: context.resources.getDimension(R.dimen.default_rounder_corner_radius)

        // Only the bottom corners are rounded
        binding.widgetCollectionHeaderImageView.shapeAppearanceModel =
                binding.widgetCollectionHeaderImageView.shapeAppearanceModel.toBuilder()
                        .setBottomLeftCorner(CornerFamily.ROUNDED, cornerRadiusDp)
                        .setBottomRightCorner(CornerFamily.ROUNDED, cornerRadiusDp)
                        .build()
    }

    /**
     * Collection lasts as long as the scope, so it stops when that lifecycle is cancelled. Each
     * call starts another collection.
     */
    fun bindHeaderData(scope: LifecycleCoroutineScope, data: WidgetCollectionConfiguration.Instance.HeaderInfo) {
        imageService.getImageFlow(data.imageName, true, null)
                .onEach { image ->
                    binding.widgetCollectionHeaderImageView.setImageDrawable(image as android.graphics.drawable.Drawable?)
                    setupRounderCorners(data.cornerRadius)
                }
                .launchIn(scope)
    }
}
