package app.main;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.n;
import androidx.fragment.app.y_2;

import continuations.DebugMetadata;
import continuations.SuspendLambda;

import coroutines.Continuation;

import databinding.LoadingBinding;

import functions.Function2;

import geomap.CoroutineUtils;

import kotlinx.coroutines.flow.e1_2;

import lang.Unit;

import runtime.Intrinsics;

import scope.CoroutineScope;

@DebugMetadata(c = "com.allevan.lorroren.ui.activity.KibaMainActivity$setupRootLayoutIfNeeded$2", f = "KibaMainActivity.kt", l = {}, m = "invokeSuspend")
public final class RootLayoutContinuation extends SuspendLambda implements Function2 {
    public final KibaMainActivity activity;
    public final n rootFragment;

    public RootLayoutContinuation(KibaMainActivity kibaMainActivity, n rootFragment, Continuation<? super RootLayoutContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.activity = kibaMainActivity;
        this.rootFragment = rootFragment;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a new frame for this scope and runs it at once.
        return ((RootLayoutContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RootLayoutContinuation(this.activity, this.rootFragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Runs to completion without suspending and returns Unit.
        CoroutineUtils.throwOnFailure(value);
        KibaMainActivity kibaMainActivity = this.activity;
        ((LoadingBinding) kibaMainActivity.loadingBinding.getValue()).root.setVisibility(8);
        e1_2 stateFlow = kibaMainActivity.getNavigator().stateFlow;
        Fragment rootFragment = this.rootFragment;
        // The navigator sees the root fragment before the transaction below is committed.
        stateFlow.setValue(rootFragment);
        y_2 supportFragmentManager = kibaMainActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // Transaction bound to the activity's support FragmentManager.
        BackStackRecord fragmentTransaction = new BackStackRecord(supportFragmentManager);
        // Puts the root fragment into the view identified by layoutResourceId(), with no tag.
        fragmentTransaction.e(kibaMainActivity.layoutResourceId(), rootFragment, null);
        // Same check the fragment library makes before setting the primary navigation fragment.
        FragmentManager attachedManager = rootFragment.I;
        if (attachedManager != null && attachedManager != fragmentTransaction.q) {
            throw new IllegalStateException("Cannot setPrimaryNavigation for Fragment attached to a different FragmentManager. Fragment "
                    + rootFragment.toString() + " is already attached to a FragmentManager.");
        }
        // Op 8 makes the root fragment the primary navigation fragment, so its child
        // FragmentManager gets back-stack pops first.
        fragmentTransaction.addOp(new FragmentTransaction.Op(8, rootFragment));
        // The container op and the primary-navigation op go out in one transaction.
        fragmentTransaction.g();
        return Unit.INSTANCE;
    }
}
