package feature;

import androidx.fragment.app.n;

import base.Unit;
import functions.Function0;
import jvminternal.Lambda;

/**
 * Zero-argument action that presents layout on target when invoked, always returning Unit.
 */
public final class PresentAction extends Lambda implements Function0 {
    public final NavigationController<n> host;
    public final n layout;
    public final NavigationController<?> target;

    public PresentAction(n layout, NavigationController host, NavigationController target) {
        // Arity 0 matches the argument-less invoke.
        super(0);
        this.host = host;
        this.layout = layout;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        NavigationController<?> target = this.target;
        NavigationController.Companion.presentLayout(layout, target);
        return Unit.INSTANCE;
    }
}
