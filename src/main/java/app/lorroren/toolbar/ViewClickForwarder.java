/*
 * Wraps a View.OnClickListener as a one-argument function, so a click handler that takes the view
 * can forward to it.
 */
package app.lorroren.toolbar;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ViewClickForwarder extends Lambda implements Function1 {

    public final View.OnClickListener listener;

    public ViewClickForwarder(View.OnClickListener projectClickListener) {
        super(1);
        this.listener = projectClickListener;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object view) {
        // Null or non-View input throws here, so the listener is only called with a View.
        Intrinsics.checkNotNullParameter((View) view, "it");
        this.listener.onClick((View) view);
        return Unit.INSTANCE;
    }
}
