/*
 * A two-argument lookup shared by the row-selection lambdas. Given a selected row and a listener,
 * it scans the current items of the fragment's view model for the schedule item whose id equals
 * the row's itemId. It passes that item to the listener. When nothing matches, including when the
 * list is empty, the listener is not called and Unit is returned.
 */
package app.schedule.collectors;

import app.schedule.ScheduleListItem;
import app.schedule.adapter.ScheduleListModels;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KProperty;

import java.util.Iterator;

import kotlin.Unit;

public final class FindItemByIdLambda
extends Lambda
implements Function2 {
    public final ScheduleFragment viewModel;

    public FindItemByIdLambda(ScheduleFragment fragment) {
        super(2);
        this.viewModel = fragment;
    }

    @Override
    public final Object invoke(Object row, Object callback) {
        ScheduleListModels.ScheduleRow selectedItem = (ScheduleListModels.ScheduleRow) row;
        Function1 listener = (Function1) callback;
        Intrinsics.e(selectedItem, "selectedItem");
        Intrinsics.e(listener, "listener");
        KProperty<?>[] properties = ScheduleFragment.delegatedProperties;
        // The item list is read from the view model on each call, so the search sees the list as
        // it is when the row is selected.
        Iterator iterator = ((Iterable) this.viewModel.getViewModel().items).iterator();
        Object found;
        boolean matches;
        // Looks for the schedule item whose id matches the selected row
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            ScheduleListItem listItem = (ScheduleListItem) found;
            // Entries that are not ScheduleItem never match, and ids are compared as long values.
            // The loop stops at the first match, so with duplicate ids the earliest item in the
            // list wins.
            matches = listItem instanceof ScheduleListItem.ScheduleItem
                    && ((ScheduleListItem.ScheduleItem) listItem).getItemId().longValue() == selectedItem.itemId;
        } while (!matches);
        ScheduleListItem match = (ScheduleListItem) found;
        if (match != null) {
            listener.invoke((ScheduleListItem.ScheduleItem) match);
        }
        return Unit.INSTANCE;
    }
}
