/*
 * Handles a tap on a toolbar image button. When the button has a tap configuration, it reports an
 * analytics event named by that configuration, then shows the configured action through the
 * toolbar's navigation host, scoped to the given fragment.
 */
package app.lorroren.toolbar;

import androidx.fragment.app.Fragment;

import app.utils.CoreUtils;

import com.allevan.lorroren.topbar.TopBarButton;
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar;

import dialogs.DialogBuilder;

import geomap.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import tabbar.state.TopBarTapEvent;

public final class ImageButtonTapAction extends Lambda implements Function0 {

    public final TopBarButton.ImageButton button;

    public final KibaToolbar toolbar;

    public final Fragment fragment;

    public ImageButtonTapAction(TopBarButton.ImageButton imageButton, KibaToolbar kibaToolbar, Fragment fragment) {
        super(0);
        this.button = imageButton;
        this.toolbar = kibaToolbar;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TopBarButton.OnTap onTap = this.button.onTap;
        // A button without onTap ignores taps and still returns Unit.
        if (onTap != null) {
            // The tap event is sent before the dialog is shown.
            CoreUtils.applyToService(CoroutineUtils.getResolver(), new TopBarTapEvent(onTap.analytics.name));
            DialogBuilder.Companion.show(KibaToolbar.getNavigationHost(this.toolbar), onTap.action, this.fragment);
        }

        return Unit.INSTANCE;
    }
}
