/*
 * Holds the frame that a bottom sheet dialog puts its fragment into.
 */
package com.allevan.lorroren.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.allevan.newyorkcomiccon.R

/** The views of layout bottom_sheet_dialog_fragment_container. */
class BottomSheetDialogFragmentContainerBinding(
    private val rootView: FrameLayout,
    @JvmField val bottomSheetFragmentHolder: FrameLayout,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Throws ClassCastException if view isn't a FrameLayout, and NullPointerException if view
         * lacks bottom_sheet_fragment_holder.
         */
        @JvmStatic
        fun bind(view: View) = BottomSheetDialogFragmentContainerBinding(
            view as FrameLayout,
            view.findViewById(R.id.bottom_sheet_fragment_holder)!!,
        )
    }
}
