/*
 * Coroutine body that installs a given root fragment in KibaMainActivity. invoke builds a fresh
 * copy through create and runs it straight away. invokeSuspend hides the loading view by setting
 * it to View.GONE and publishes the fragment as the navigator state. It then swaps the fragment
 * into the activity's layout container with one transaction, which also makes it the primary
 * navigation fragment. There are no suspension points, so the call returns Unit once the commit is
 * scheduled.
 */
package app.main;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import databinding.LoadingBinding;

import kotlin.jvm.functions.Function2;

import geomap.CoroutineUtils;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.allevan.lorroren.ui.activity.KibaMainActivity$setupRootLayoutIfNeeded$2", f = "KibaMainActivity.kt", l = {}, m = "invokeSuspend")
public final class RootLayoutContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KibaMainActivity activity;
    public final Fragment rootFragment;

    public RootLayoutContinuation(KibaMainActivity kibaMainActivity, Fragment rootFragment, Continuation<? super RootLayoutContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.activity = kibaMainActivity;
        this.rootFragment = rootFragment;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RootLayoutContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies only the captured activity and fragment into the new instance; the first argument
        // is ignored.
        return (Continuation<Unit>) (Continuation) new RootLayoutContinuation(this.activity, this.rootFragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineUtils.throwOnFailure(value);
        KibaMainActivity kibaMainActivity = this.activity;
        ((LoadingBinding) kibaMainActivity.loadingBinding.getValue()).root.setVisibility(8);
        MutableStateFlow stateFlow = kibaMainActivity.getNavigator().stateFlow;
        Fragment rootFragment = this.rootFragment;
        // The state flow gets the fragment before the transaction is even committed, so collectors
        // can see it before it is attached.
        stateFlow.setValue(rootFragment);
        FragmentManager supportFragmentManager = kibaMainActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // replace removes any fragments already in the activity's layout container and adds the
        // root fragment with no tag.
        fragmentTransaction.replace(kibaMainActivity.layoutResourceId(), rootFragment, null);
        // Makes the root fragment the primary navigation fragment, so its child
        // FragmentManager gets back-stack pops first.
        fragmentTransaction.setPrimaryNavigationFragment(rootFragment);
        // commit runs the transaction asynchronously, and it throws if the activity has already
        // saved its instance state.
        fragmentTransaction.commit();
        return Unit.INSTANCE;
    }
}
