/*
 * Comparator that orders TimedScheduleItems by the localized name of their stage. The name comes
 * from ScheduleListViewModel.stageLabel, and localization uses the view model's Translator.
 */
package app.schedule;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import app.schedule.timed.TimedScheduleItem;

import app.utils.ProjectSwitchingMapper;

public final class StageOrderComparator<T> implements Comparator {
    public final ScheduleListViewModel viewModel;

    public StageOrderComparator(ScheduleListViewModel scheduleListViewModel) {
        this.viewModel = scheduleListViewModel;
    }

    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        // Each comparison does two linear stage scans. compareValues orders a null result before
        // any non-null label.
        return ComparisonsKt.compareValues(ProjectSwitchingMapper.localize(this.viewModel.translationRepository, this.viewModel.stageLabel(((TimedScheduleItem) t).scheduleItem)), ProjectSwitchingMapper.localize(this.viewModel.translationRepository, this.viewModel.stageLabel(((TimedScheduleItem) t2).scheduleItem)));
    }
}
