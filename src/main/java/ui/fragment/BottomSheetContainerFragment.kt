/*
 * Hosts navigation features inside a Material bottom sheet dialog whose root is the inflated
 * container layout. An optional background colour in the arguments tints a rounded drawable.
 * Presenting or showing a feature runs the superclass navigation step and then dismisses the
 * sheet.
 */
package ui.fragment

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.allevan.lorroren.databinding.BottomSheetDialogFragmentContainerBinding
import com.allevan.lorroren.ui.viewBinding
import com.allevan.newyorkcomiccon.R
import feature.NavigationController

class BottomSheetContainerFragment :
    BottomSheetDialogFragment(),
    NavigationController<BottomSheetContainerFragment> {

    companion object {
        const val EXTRA_BACKGROUND_COLOR = "EXTRA_BACKGROUND_COLOR"
    }

    /**
     * Inflates with no parent and without attaching; the view joins the sheet only when
     * onCreateView returns the binding's root.
     */
    private object BottomSheetBindingInflater : (LayoutInflater) -> BottomSheetDialogFragmentContainerBinding {
        override fun invoke(inflater: LayoutInflater) =
            BottomSheetDialogFragmentContainerBinding.bind(
                inflater.inflate(
                    R.layout.bottom_sheet_dialog_fragment_container,
                    /* root = */ null,
                    /* attachToRoot = */ false,
                ),
            )
    }

    private val binding by viewBinding(BottomSheetBindingInflater)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // getInt gives 0 when the extra is missing, a fully transparent tint; with no
            // arguments at all the layout's own background stays.
            val color = it.getInt(EXTRA_BACKGROUND_COLOR)
            val background =
                resources.getDrawable(R.drawable.bottom_sheet_rounded_background, null)
            binding.root.background = background
            binding.root.backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener())
        return dialog
    }

    /**
     * Features go into this holder view inside the sheet, while navigationFragmentManager is the
     * manager that owns the sheet itself.
     */
    override val containerId: Int
        get() = R.id.bottom_sheet_fragment_holder

    override val navigationFragmentManager: FragmentManager
        get() = parentFragmentManager

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    /**
     * The superclass navigation runs before dismiss, so the feature is handed over before the
     * sheet closes.
     */
    override fun presentFeature(fragment: androidx.fragment.app.Fragment) {
        super.presentFeature(fragment)
        dismiss()
    }

    override fun showFeature(feature: BottomSheetContainerFragment) {
        super.showFeature(feature)
        dismiss()
    }
}
