package app.schedule2;

import android.view.View;

import androidx.fragment.app.n;

import com.allevan.event.scheduleItem.ui.ScheduleItemViewData;

import ej.Function1;

import fj.Intrinsics;
import fj.Lambda;

import ti.Unit;

import ud.DialogBuilder;

/**
 * Click handler that opens the item's stage detail link through the dialog builder, hosted by the
 * given fragment.
 */
public final class ScheduleItemClickListener extends Lambda implements Function1 {
    public final ScheduleItemViewData item;
    public final n fragment;

    public ScheduleItemClickListener(ScheduleItemViewData scheduleItemViewData, n nVar) {
        super(1);
        this.item = scheduleItemViewData;
        this.fragment = nVar;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.e((View) obj, "it");
        // Without a stageDetailLink the click does nothing.
        String str = this.item.stageDetailLink;
        if (str != null) {
            DialogBuilder.DefaultImpls.openLink((DialogBuilder) DialogBuilderProvider.dialogBuilder.getValue(), str, this.fragment);
        }
        return Unit.a;
    }
}
