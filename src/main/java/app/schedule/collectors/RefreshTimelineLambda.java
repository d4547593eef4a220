/*
 * Restores the fragment's saved timeline state. When invoked, it hands fragment.timelineState to
 * the onRestoreInstanceState method of the timeline layout manager.
 */
package app.schedule.collectors;

import com.allevan.event.scheduleItem.ui.timeline.TimelineLayoutManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RefreshTimelineLambda
extends Lambda
implements Function0 {
    public final ScheduleFragment viewModel;

    public RefreshTimelineLambda(ScheduleFragment fragment) {
        super(0);
        this.viewModel = fragment;
    }

    @Override
    public final Object invoke() {
        ScheduleFragment fragment = this.viewModel;
        TimelineLayoutManager timelineLayoutManager = fragment.timelineLayoutManager;
        // Both fields are read when the lambda runs, not when it is built. If the fragment has no
        // layout manager yet, nothing is restored and Unit is still returned.
        if (timelineLayoutManager != null) {
            timelineLayoutManager.onRestoreInstanceState(fragment.timelineState);
        }
        return Unit.INSTANCE;
    }
}
