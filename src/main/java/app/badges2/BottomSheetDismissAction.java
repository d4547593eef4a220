/*
 * Click callback that closes one bottom sheet. invoke null-checks the clicked view, dismisses the
 * sheet given at construction and returns Unit; the view itself is not otherwise used.
 */
package app.badges2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BottomSheetDismissAction extends Lambda implements Function1 {
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public BottomSheetDismissAction(com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        super(1);
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object v) {
        Intrinsics.checkNotNullParameter((View) v, "it");
        this.sheet.dismiss();
        return Unit.INSTANCE;
    }
}
