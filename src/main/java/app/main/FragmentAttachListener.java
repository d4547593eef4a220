/*
 * One-shot attach listener that passes the first attached navigation fragment to the main
 * activity. On the first attach it sees, it removes itself from the FragmentManager through the
 * self-reference held in its ObjectRef. Then, if it is enabled and the fragment is a
 * NavigationFragment, it takes three steps. It pushes the fragment into the navigator's state
 * flow. It records the fragment in RootViewState along with a new back-press dispatcher. It hides
 * the loading view by setting it to View.GONE.
 */
package app.main;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.Fragment;

import databinding.LoadingBinding;

import injection.ParametersHolder;

import feature.NavigationFragment;

import geomap.CoroutineUtils;

import kotlin.Unit;

import app.rootview.RootViewState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Reflection;

import app.utils.CallResult;

public final class FragmentAttachListener implements FragmentOnAttachListener {
    public final ObjectRef onAttachListener;
    public final boolean enabled;
    public final KibaMainActivity activity;

    public FragmentAttachListener(ObjectRef objectRef, boolean enabled, KibaMainActivity kibaMainActivity) {
        this.onAttachListener = objectRef;
        this.enabled = enabled;
        this.activity = kibaMainActivity;
    }

    /** The listener removes itself on the first fragment it sees, as its holder points to it. */
    public FragmentAttachListener(boolean enabled, KibaMainActivity kibaMainActivity) {
        this(new ObjectRef(), enabled, kibaMainActivity);
        this.onAttachListener.element = this;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        ObjectRef onAttachListener = this.onAttachListener;
        Intrinsics.checkNotNullParameter(onAttachListener, "$onAttachListener");
        KibaMainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The two-argument constructor makes the holder point at this listener. With the
        // three-argument constructor the holder may be empty, and then nothing is removed.
        FragmentOnAttachListener previousListener = (FragmentOnAttachListener) onAttachListener.element;
        if (previousListener != null) {
            fragmentManager.removeFragmentOnAttachListener(previousListener);
        }
        // Removal happens before this check, so a first fragment of another type still ends the
        // listening. A navigation fragment attached later is then never seen.
        if (fragment instanceof NavigationFragment && this.enabled) {
            activity.getNavigator().stateFlow.setValue(fragment);
            RootViewState rootViewState = (RootViewState) CallResult.unwrap(CoroutineUtils.globalResolver().resolve(Reflection.getOrCreateKotlinClass(RootViewState.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
            Fragment root = (Fragment) fragment;
            RootViewState.backPressRequests.setValue(root);
            // The new dispatcher is created without a fallback action for back presses.
            RootViewState.backPressedDispatcher = new OnBackPressedDispatcher(null);
            ((LoadingBinding) activity.loadingBinding.getValue()).root.setVisibility(8);
        }
    }
}
