package feature;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.n;
import androidx.fragment.app.o_2;

import jvminternal.Intrinsics;
import jvminternal.ObjectRef;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One-shot fragment-manager callback. When the target fragment arrives in W, it removes the
 * listener held in attachListener from fm.n and shows the layout on the target.
 */
public final class AttachCallback implements b0_2 {
    // selects which attach behaviour W runs
    public final int kind;
    public final NavigationFragment target;
    public final ObjectRef attachListener;
    public final n layout;

    public AttachCallback(NavigationFragment target, ObjectRef attachListener, n layout, int kind) {
        this.kind = kind;
        this.target = target;
        this.attachListener = attachListener;
        this.layout = layout;
    }

    @Override
    public final void W(androidx.fragment.app.x fm, o_2 f) {
        CopyOnWriteArrayList<b0_2> copyOnWriteArrayList = fm.n;

        int kind = this.kind;
        n layout = this.layout;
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
                    b0_2 listener = (b0_2) attachListener.element;
                    // If element is still null, nothing is removed, but the layout is shown
                    // anyway.
                    if (listener != null) {
                        // fm.n is a CopyOnWriteArrayList, so removing from it while the list is
                        // being iterated does not throw.
                        copyOnWriteArrayList.remove(listener);
                    }
                    NavigationController.Companion.showLayoutNow(presentedFragment, layout);
                    return;
                }
                return;
            default:
                if (f != target) {
                    return;
                }
                b0_2 listener2 = (b0_2) attachListener.element;
                if (listener2 != null) {
                    copyOnWriteArrayList.remove(listener2);
                }
                NavigationController.Companion.showLayoutNow(target, layout);
                return;
        }
    }
}
