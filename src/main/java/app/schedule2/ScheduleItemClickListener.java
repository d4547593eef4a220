/*
 * Click handler for a schedule item that opens the item's stage detail link through the shared
 * DialogBuilder, passing the fragment it was created with.
 */
package app.schedule2;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.allevan.event.scheduleItem.ui.ScheduleItemViewData;

import kotlin.jvm.functions.Function1;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import dialogs.DialogBuilder;

public final class ScheduleItemClickListener extends Lambda implements Function1 {
    public final ScheduleItemViewData item;
    public final Fragment fragment;

    public ScheduleItemClickListener(ScheduleItemViewData scheduleItemViewData, Fragment nVar) {
        super(1);
        this.item = scheduleItemViewData;
        this.fragment = nVar;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.e((View) obj, "it");
        String str = this.item.stageDetailLink;
        // Without a stageDetailLink the click does nothing and still returns Unit.
        if (str != null) {
            DialogBuilder.DefaultImpls.openLink((DialogBuilder) DialogBuilderProvider.dialogBuilder.getValue(), str, this.fragment);
        }
        return Unit.INSTANCE;
    }
}
