package feature;

import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One-shot fragment-manager callback. When the target fragment arrives in onAttachFragment, it removes the
 * listener held in attachListener from fm and shows the layout on the target.
 */
public final class AttachCallback implements FragmentOnAttachListener {
    // selects which attach behaviour onAttachFragment runs
    public final int kind;
    public final NavigationFragment target;
    public final ObjectRef attachListener;
    public final Fragment layout;

    public AttachCallback(NavigationFragment target, ObjectRef attachListener, Fragment layout, int kind) {
        this.kind = kind;
        this.target = target;
        this.attachListener = attachListener;
        this.layout = layout;
    }

    @Override
    public final void onAttachFragment(FragmentManager fm, Fragment f) {

        int kind = this.kind;
        Fragment layout = this.layout;
        ObjectRef attachListener = this.attachListener;
        NavigationFragment target = this.target;
        // Kind 0 casts target to PresentedFragment, so target must be one. Any other kind accepts
        // any NavigationFragment, and both branches otherwise behave the same.
        switch (kind) {
            case 0:
                PresentedFragment presentedFragment = (PresentedFragment) target;
                Intrinsics.checkNotNullParameter(presentedFragment, "$presentedFragment");
                Intrinsics.checkNotNullParameter(attachListener, "$onAttachListener");
                Intrinsics.checkNotNullParameter(layout, "$layout");
                // Callbacks for other fragments are ignored. Only the target triggers removal and
                // display.
                if (f == presentedFragment) {
                    FragmentOnAttachListener listener = (FragmentOnAttachListener) attachListener.element;
                    // If element is still null, nothing is removed, but the layout is shown
                    // anyway.
                    if (listener != null) {
                        // fm keeps its listeners in a CopyOnWriteArrayList, so removing from it while the list is
                        // being iterated does not throw.
                        fm.removeFragmentOnAttachListener(listener);
                    }
                    NavigationController.Companion.showLayoutNow(presentedFragment, layout);
                    return;
                }
                return;
            default:
                if (f != target) {
                    return;
                }
                FragmentOnAttachListener listener2 = (FragmentOnAttachListener) attachListener.element;
                if (listener2 != null) {
                    fm.removeFragmentOnAttachListener(listener2);
                }
                NavigationController.Companion.showLayoutNow(target, layout);
                return;
        }
    }
}
