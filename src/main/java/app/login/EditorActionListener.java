/*
 * Listens for keyboard editor actions on a text field and closes the owning login screen only when
 * the done action arrives.
 */
package app.login;

import android.view.KeyEvent;
import android.widget.TextView;

import fj.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final LoginFragment owner;

    public EditorActionListener(LoginFragment loginFragment) {
        this.owner = loginFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        LoginFragment.LoginFragmentCompanion loginFragmentCompanion = LoginFragment.Companion;
        LoginFragment loginFragment = this.owner;
        Intrinsics.e(loginFragment, "this$0");
        // 6 is EditorInfo.IME_ACTION_DONE
        if (i != 6) {
            return false;
        }
        loginFragment.closeLogin();
        // Returns false on both paths, so the action is never reported as consumed and the text
        // view may still run its default handling.
        return false;
    }
}
