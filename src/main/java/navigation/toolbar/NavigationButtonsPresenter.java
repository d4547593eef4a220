/*
 * Styles and wires a pair of floating back and close buttons for a fragment. The constructor asks
 * ConfigStore, once, whether the fragment may navigate back or close. bind then gives both buttons
 * a label, an icon and a tint from the one ColorSpec, and attaches debounced click handlers. The
 * back handler triggers the activity's back action and the close handler calls ConfigStore.close.
 * Last, bind makes each button visible when its flag allows it.
 */
package navigation.toolbar;

import android.content.res.ColorStateList;

import androidx.fragment.app.Fragment;

import app.recipe2.ColorSpec;

import app.lorroren.toolbar.ViewClickForwarder;
import app.lorroren.toolbar.ViewClickListenerAdapter;

import fragments.ConfigStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton;
import com.allevan.newyorkcomiccon.R;

import fj.Intrinsics;


import ui.view.ViewClickExtensionsKt;

public final class NavigationButtonsPresenter implements NavigationPresenter {
    public final ColorSpec buttonColor;
    public final NavigateCloseButton closeButton;
    public final NavigateBackButton backButton;
    /**
     * Both flags are captured at construction. bind therefore uses the navigation config as it
     * stood when the presenter was created, not as it stands when bind runs.
     */
    public final boolean canGoBack;
    public final boolean canClose;
    public final Fragment fragment;

    public NavigationButtonsPresenter(Fragment fragment, NavigateBackButton backButton, NavigateCloseButton closeButton, ColorSpec buttonColor) {
        Intrinsics.e(fragment, "fragment");
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.fragment = fragment;
        this.buttonColor = buttonColor;
        this.canGoBack = ConfigStore.canNavigateBack(fragment);
        this.canClose = ConfigStore.canClose(fragment);
    }

    @Override // navigation.toolbar.NavigationPresenter
    public final void bind() {
        // The activity is read when bind runs. If the fragment is not attached at that moment,
        // getActivity returns null, and the back listener then ignores clicks.
        NavigationPresenter.BackClickListener backClickListener = new NavigationPresenter.BackClickListener(this.fragment.getActivity());
        NavigateBackButton navigateBackButton = this.backButton;
        ColorSpec buttonColor = this.buttonColor;
        Intrinsics.e(buttonColor, "buttonColor");
        FloatingActionButton floatingActionButton = navigateBackButton.binding.button;
        floatingActionButton.setContentDescription(floatingActionButton.getResources().getString(R.string.back));
        floatingActionButton.setImageResource(R.drawable.ic_back);
        floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(buttonColor.background()));
        floatingActionButton.setColorFilter(buttonColor.foreground());
        // The value 1000 is the debounce interval passed to the helper. The close button below
        // uses the same value.
        ViewClickExtensionsKt.setDebouncedClickListener(floatingActionButton, 1000, new ViewClickListenerAdapter(backClickListener));
        NavigationPresenter.CloseClickListener closeAction = new NavigationPresenter.CloseClickListener(this.fragment);
        NavigateCloseButton navigateCloseButton = this.closeButton;
        navigateCloseButton.getClass();
        FloatingActionButton floatingActionButton2 = navigateCloseButton.binding.button;
        floatingActionButton2.setContentDescription(floatingActionButton2.getResources().getString(R.string.close));
        floatingActionButton2.setImageResource(R.drawable.ic_close);
        floatingActionButton2.setBackgroundTintList(ColorStateList.valueOf(buttonColor.background()));
        floatingActionButton2.setColorFilter(buttonColor.foreground());
        ViewClickExtensionsKt.setDebouncedClickListener(floatingActionButton2, 1000, new ViewClickForwarder(closeAction));
        // This code only ever sets visibility to VISIBLE (0). A button whose flag is false keeps
        // the visibility its layout gave it, so hiding it depends on that initial state.
        if (this.canGoBack) {
            navigateBackButton.setVisibility(0);
        }
        if (this.canClose) {
            navigateCloseButton.setVisibility(0);
        }
    }
}
