/*
 * Handles a fragment attach by first removing, from that FragmentManager, the listener held in a
 * shared reference, then running a given block.
 */
package app.setup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import kotlin.jvm.functions.Function0;

import fj.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class OneShotAttachListener implements FragmentOnAttachListener {
    public final Function0 block;
    /**
     * Read on each attach rather than at construction, so the reference can be filled in after
     * this object is created. A null element skips the removal, but the block still runs.
     */
    public final ObjectRef onAttachListener;

    public OneShotAttachListener(ObjectRef onAttachListener, Function0 block) {
        this.onAttachListener = onAttachListener;
        this.block = block;
    }

    @Override 
    public final void onAttachFragment(final FragmentManager fragmentManager, final Fragment fragment) {
        final ObjectRef onAttachListener = this.onAttachListener;
        Intrinsics.checkNotNullParameter(onAttachListener, "$onAttachListener");
        final Function0 block = this.block;
        Intrinsics.checkNotNullParameter(block, "$block");
        // unregister the held listener before running the block once
        final FragmentOnAttachListener listener = (FragmentOnAttachListener)onAttachListener.element;
        if (listener != null) {
            fragmentManager.removeFragmentOnAttachListener(listener);
        }
        block.invoke();
    }
}
