/*
 * Adapts a no-argument callback to a one-argument view handler and ignores which view was passed.
 */
package app.lorroren.toolbar;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewClickCallbackAction extends Lambda implements Function1 {

    public final Function0<Unit> callback;

    public ViewClickCallbackAction(Function0<Unit> function0) {
        super(1);
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object view) {
        // The argument must be a non-null View: a null throws from the check and another type
        // fails the cast, both before the callback runs.
        Intrinsics.checkNotNullParameter((View) view, "it");
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
