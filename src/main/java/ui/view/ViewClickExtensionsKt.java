/*
 * Installs a DebouncedClickListener on a view with the given interval, adapting the caller's
 * function through a local Lambda class. The adapter null-checks the clicked view, passes it on
 * and returns Unit. Setting it replaces any click listener already on the view.
 */
package ui.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewClickExtensionsKt {

    public static final void setDebouncedClickListener(View view, int intervalMillis, Function1<? super View, Unit> listener) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        final class ClickCallback extends Lambda implements Function1 {

            public ClickCallback() {
                // Arity 1: the function takes the clicked view.
                super(1);
            }

            @Override
            public final Object invoke(Object p1) {
                View clickedView = (View) p1;
                Intrinsics.checkNotNullParameter(clickedView, "it");
                listener.invoke(clickedView);
                return Unit.INSTANCE;
            }
        }
        view.setOnClickListener(new DebouncedClickListener(intervalMillis, new ClickCallback()));
    }
}
