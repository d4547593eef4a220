/*
 * A one-argument Kotlin function used as a click callback; it closes the login screen of the
 * LoginFragment it was built with.
 */
package app.login;

import android.view.View;

import kotlin.jvm.functions.Function1;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CloseClickHandler extends Lambda implements Function1 {
    public final LoginFragment owner;

    public CloseClickHandler(LoginFragment loginFragment) {
        super(1);
        this.owner = loginFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to View first, so passing any other type fails before the screen
        // closes.
        Intrinsics.e((View) obj, "it");
        LoginFragment.LoginFragmentCompanion loginFragmentCompanion = LoginFragment.Companion;
        this.owner.closeLogin();
        return Unit.INSTANCE;
    }
}
