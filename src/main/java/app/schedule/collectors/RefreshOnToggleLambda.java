/*
 * A one-argument callback that unboxes the Boolean it receives. It triggers
 * ScheduleFragment.refreshSchedule$default with that value as the third flag.
 */
package app.schedule.collectors;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RefreshOnToggleLambda
extends Lambda
implements Function1 {
    public final ScheduleFragment viewModel;

    public RefreshOnToggleLambda(ScheduleFragment fragment) {
        super(1);
        this.viewModel = fragment;
    }

    @Override
    public final Object invoke(Object savedState) {
        boolean enabled = (Boolean) savedState;
        // By the Kotlin default-argument bridge convention, the mask 3 sets bits 0 and 1, so the
        // first two parameters take their defaults and the two false values passed here are
        // ignored.
        ScheduleFragment.refreshSchedule$default(this.viewModel, false, false, enabled, 3);
        return Unit.INSTANCE;
    }
}
