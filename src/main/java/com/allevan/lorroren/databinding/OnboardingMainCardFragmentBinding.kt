/*
 * Wraps an onboarding card view that is already inflated. bind keeps the root for getRoot and
 * finds eight child views in it by id. Each lookup's type is inferred from the matching
 * constructor parameter. So a view of another class makes bind fail with ClassCastException, and a
 * missing id makes it fail with NullPointerException.
 */
package com.allevan.lorroren.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.allevan.lorroren.ui.views.DotsIndicatorView
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.newyorkcomiccon.R

/** The views of layout onboarding_main_card_fragment. */
class OnboardingMainCardFragmentBinding(
    private val root: View,
    @JvmField val onboardingToolbar: KibaToolbar,
    @JvmField val onboardingMainCardContainer: View,
    @JvmField val onboardingMainCardImageFullScreen: ImageView,
    @JvmField val onboardingMainCardTitle: TextView,
    @JvmField val onboardingMainCardDescription: TextView,
    @JvmField val onboardingMainCardDotsIndicatorView: DotsIndicatorView,
    @JvmField val onboardingMainCardPrimaryActionButton: Button,
    @JvmField val onboardingMainCardSecondaryActionButton: Button,
) : ViewBinding {

    override fun getRoot(): View = root

    /**
     * Unlike the bottom sheet binding, this one never casts the root, so any View is accepted as
     * long as it contains all eight ids.
     */
    companion object {
        /** The views of [view], an inflated onboarding_main_card_fragment. */
        @JvmStatic
        fun bind(view: View) = OnboardingMainCardFragmentBinding(
            view,
            view.findViewById(R.id.onboardingToolbar)!!,
            view.findViewById(R.id.onboardingMainCardContainer)!!,
            view.findViewById(R.id.onboardingMainCardImageFullScreen)!!,
            view.findViewById(R.id.onboardingMainCardTitle)!!,
            view.findViewById(R.id.onboardingMainCardDescription)!!,
            view.findViewById(R.id.onboardingMainCardDotsIndicatorView)!!,
            view.findViewById(R.id.onboardingMainCardPrimaryActionButton)!!,
            view.findViewById(R.id.onboardingMainCardSecondaryActionButton)!!,
        )
    }
}
