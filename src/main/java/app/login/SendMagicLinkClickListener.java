/*
 * Click callback that puts the login screen into its sending state and then starts a
 * ResendMagicLinkCoroutine in the fragment's scope to do the send.
 */
package app.login;

import android.view.View;

import app.utils.ProjectSwitchingMapper;

import kotlin.jvm.functions.Function1;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SendMagicLinkClickListener extends Lambda implements Function1 {
    public final LoginFragment owner;

    public SendMagicLinkClickListener(LoginFragment loginFragment) {
        super(1);
        this.owner = loginFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.e((View) obj, "it");
        LoginFragment.LoginFragmentCompanion loginFragmentCompanion = LoginFragment.Companion;
        LoginFragment loginFragment = this.owner;
        // The state is set before the launch, so the loading state is in place before the
        // coroutine can run.
        loginFragment.setState(LoginFragment.LoginState.LOADING_SEND_MAGIC_LINK);
        coroutines.CoroutineBuilders.launch(ProjectSwitchingMapper.lifecycleScope(loginFragment), null, 0, new ResendMagicLinkCoroutine(loginFragment, null), 3);
        return Unit.INSTANCE;
    }
}
