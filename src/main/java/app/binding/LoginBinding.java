/*
 * Holds the views of one inflated login screen and exposes its constraint layout as the root, so
 * code that receives a ViewBinding can attach or read the layout without knowing the other fields.
 * All eight references are set once in the constructor and are never reassigned afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import navigation.toolbar.NavigationPresenter;
import app.ui.binding.ScheduleItemBinding;

import com.google.android.material.button.MaterialButton;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton;

import androidx.viewbinding.ViewBinding;

public final class LoginBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final LoginResolver resolver;
    public final MaterialButton ctaButton;
    public final NavigateBackButton backButton;
    public final NavigateCloseButton closeButton;
    public final NavigationPresenter toolbarController;
    public final ScheduleItemBinding stateHolder;
    public final ViewSwitcher switcher;

    /**
     * Stores each argument in the field at the matching position with no checks, so a null
     * argument stays null in its field.
     */
    public LoginBinding(
        ConstraintLayout constraintLayout,
        LoginResolver loginResolver,
        MaterialButton materialButton,
        NavigateBackButton navigateBackButton,
        NavigateCloseButton navigateCloseButton,
        NavigationPresenter toolbarController,
        ScheduleItemBinding scheduleItemBinding,
        ViewSwitcher viewSwitcher
    ) {
        this.rootLayout = constraintLayout;
        this.resolver = loginResolver;
        this.ctaButton = materialButton;
        this.backButton = navigateBackButton;
        this.closeButton = navigateCloseButton;
        this.toolbarController = toolbarController;
        this.stateHolder = scheduleItemBinding;
        this.switcher = viewSwitcher;
    }

    /**
     * Returns rootLayout, so every call yields the same object the constructor received first.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
