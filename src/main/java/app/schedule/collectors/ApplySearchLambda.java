/*
 * A deferred action that shows a dialog for one search entry. When invoked, it passes the
 * fragment's dialog builder, this search's query and the fragment itself to
 * DialogBuilder.Companion.show, then returns Unit.
 */
package app.schedule.collectors;

import com.allevan.event.scheduleItem.ScheduleLayoutData;

import dialogs.DialogBuilder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KProperty;

import kotlin.Unit;

public final class ApplySearchLambda
extends Lambda
implements Function0 {
    public final ScheduleLayoutData.Search search;
    public final ScheduleFragment viewModel;

    public ApplySearchLambda(ScheduleFragment fragment, ScheduleLayoutData.Search search) {
        super(0);
        this.search = search;
        this.viewModel = fragment;
    }

    @Override
    public final Object invoke() {
        KProperty<?>[] properties = ScheduleFragment.delegatedProperties;
        ScheduleFragment fragment = this.viewModel;
        // The builder is taken from the fragment's dialogBuilder holder when the action runs, not
        // when the lambda is built.
        DialogBuilder.Companion.show((DialogBuilder) fragment.dialogBuilder.getValue(), this.search.query, fragment);
        return Unit.INSTANCE;
    }
}
