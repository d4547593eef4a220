/*
 * Zero-argument Kotlin function object that, when invoked, passes its layout fragment and target
 * controller to NavigationController.Companion.presentLayout and returns Unit.
 */
package feature;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PresentAction extends Lambda implements Function0 {
    public final NavigationController<Fragment> host;
    public final Fragment layout;
    public final NavigationController<?> target;

    public PresentAction(Fragment layout, NavigationController host, NavigationController target) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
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
