/*
 * View model behind the schedule list. It is built from a schedule data source, favorites,
 * translation, filtering, image, settings, time zone and widget-registry dependencies. One Boolean
 * MutableStateFlow, filterState, serves as the My Schedule flag, the flag state and the
 * hide-filtering-bar signal. Two flows combine it with the filtering handler's predicate flow.
 * viewData merges them through FilterChangingNotifier. observeFilteredItems also adds the
 * favorites' id flow and a FilteredItemsTransform. Stage data is loaded through a blocking
 * coroutine the first time getStages runs, and stageLabel and StageOrderComparator depend on that.
 */
package app.schedule;

import androidx.lifecycle.ViewModel;

import coroutines.CoroutineBuilders;

import cache.ItemRepository;

import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.lorroren.filtering.FilteringPredicate;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView;

import app.schedule.data.ScheduleDataSource;

import favorites.FavoritesCollection;

import kotlinx.coroutines.flow.StateFlowKt;

import geomap.CoroutineUtils;

import app.imageservice.ImageService;
import app.stage.Stage;
import com.allevan.event.scheduleItem.ScheduleItem;
import kotlinx.coroutines.flow.FlowKt;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.k0_2;
import kotlinx.coroutines.flow.t0_2;

import app.localization.Translator;

import recipe.SettingsStore;

import app.timezone.TimeZoneProvider;

import app.utils.LayoutHelpers;

import app.widgets.WidgetRegistry2;

public final class ScheduleListViewModel extends ViewModel {
    /**
     * Widget groups keyed by cell. The field stays null until setWidgetsByCell assigns it.
     */
    public LinkedHashMap<Integer, List<WidgetCollectionView.WidgetItem>> groupedWidgets;
    public final WidgetRegistry2 featureFlags;
    public final ItemRepository scheduleMapper;
    /**
     * Starts at FALSE. flagState, getFlagState and getHideFilteringBar all expose this same
     * object, so a write through any of them is seen by all.
     */
    public final MutableStateFlow<Boolean> filterState;
    /** filterState, as the fragment's flag lambda names it. */
    public final MutableStateFlow<Boolean> flagState;
    public final FilteringHandler filteringHandler;
    public final StateFlow viewData;
    /**
     * Starts as an empty list. ScheduleItemsUpdater replaces it with each emitted list of rows.
     */
    public List<? extends ScheduleListItem> items;
    public final FavoritesCollection<Long> itemIdSource;
    public final SettingsStore navigator;
    public final ImageService provider;
    /**
     * Selected day, initially null, exposed through getSelectedTimeSlotId.
     */
    public final MutableStateFlow selectedDay;
    public final ti.k sessionLazy;
    public final ScheduleDataSource dataSource;
    public final Translator translationRepository;
    public final TimeZoneProvider translationInteractor;

    public ScheduleListViewModel(ScheduleDataSource dataSource, ItemRepository scheduleDataOriginMapper, FavoritesCollection<Long> sectionRepository, Translator translationRepository, FilteringHandler filteringHandler, ImageService scheduleSectionProvider, SettingsStore navigator, TimeZoneProvider translationInteractor, WidgetRegistry2 featureFlags) {
        this.dataSource = dataSource;
        this.scheduleMapper = scheduleDataOriginMapper;
        this.itemIdSource = sectionRepository;
        this.translationRepository = translationRepository;
        this.filteringHandler = filteringHandler;
        this.provider = scheduleSectionProvider;
        this.navigator = navigator;
        this.translationInteractor = translationInteractor;
        this.featureFlags = featureFlags;
        this.filterState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // Aliases the same flow instance rather than creating a second one.
        this.flagState = this.filterState;
        this.selectedDay = StateFlowKt.MutableStateFlow(null);
        this.items = EmptyList.INSTANCE;
        // Initializer for sessionLazy. It runs ScheduleStagesContinuation under runBlocking, so
        // the thread that first calls getStages blocks until the stages are read.
        final class SessionInitializer extends Lambda implements Function0 {
            public SessionInitializer() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final Object invoke() {
                return (List) CoroutineBuilders.runBlocking(new ScheduleStagesContinuation(ScheduleListViewModel.this, null));
            }
        }
        SessionInitializer sessionInitializer = new SessionInitializer();
        this.sessionLazy = new ti.k<>(sessionInitializer);
        // The combined flow emits Unit on every change to the filter predicate or filterState. It
        // is handed to CoroutineUtils.stateIn together with the view model's scope.
        this.viewData = CoroutineUtils.stateIn(FlowKt.combine(this.filteringHandler.getFilterFlow(), this.filterState, new FilterChangingNotifier(null)), LayoutHelpers.getViewModelScope(this));
    }

    /**
     * Builds a new flow on every call, from three sources in a fixed order: filter predicate,
     * filterState, favorite item ids.
     */
    public final k0_2 observeFilteredItems() {
        StateFlow<FilteringPredicate.Predicate> filterFlow = this.filteringHandler.getFilterFlow();
        Flow favoriteIds = this.itemIdSource.observeAll();
        FilteredItemsTransform transform = new FilteredItemsTransform(this, null);
        // This array order is the order in which k0_2 receives the flows alongside
        // FilteredItemsTransform.
        Flow[] flows = {filterFlow, this.filterState, favoriteIds};
        return new k0_2(flows, transform);
    }

    // The names the Kotlin side of the schedule reads these fields by.

    public final ScheduleDataSource getScheduleRepository() {
        return this.dataSource;
    }

    public final ItemRepository getItemRepository() {
        return this.scheduleMapper;
    }

    public final LinkedHashMap<Integer, List<WidgetCollectionView.WidgetItem>> getWidgetsByCell() {
        return this.groupedWidgets;
    }

    public final void setWidgetsByCell(LinkedHashMap<Integer, List<WidgetCollectionView.WidgetItem>> widgets) {
        this.groupedWidgets = widgets;
    }

    public final ImageService getSectionProvider() {
        return this.provider;
    }

    /** The stages, read once (blocking) on first use. */
    @SuppressWarnings("unchecked")
    public final List<Stage> getStages() {
        // Reads sessionLazy's value, whose initializer is the blocking SessionInitializer above.
        return (List<Stage>) this.sessionLazy.getValue();
    }

    /** The name of the item's stage, or null without a stage. */
    public final String stageLabel(ScheduleItem item) {
        // Returns null at once when the item has no stage id, without loading the stages.
        if (item.stageId == null) {
            return null;
        }
        // Linear scan over the stages, where the first stage whose id matches wins. If none
        // matches, the method falls through and returns null.
        for (Stage stage : getStages()) {
            if (stage.stageId == item.stageId) {
                return stage.name;
            }
        }
        return null;
    }

    /**
     * Same as observeFilteredItems, so each call builds a separate flow.
     */
    public final Flow entries() {
        return observeFilteredItems();
    }

    public final MutableStateFlow getSelectedTimeSlotId() {
        return this.selectedDay;
    }

    public final MutableStateFlow getFlagState() {
        return this.filterState;
    }

    /** The filtering bar is hidden while the My Schedule switch is on. */
    public final StateFlow<Boolean> getHideFilteringBar() {
        return this.filterState;
    }

    /** The reminders icon of the event configuration, as an image (null without one). */
    public final Flow getRemindersIcon() {
        // transformLatest cancels the running transform whenever navigator.state emits a new
        // value, so only the newest configuration produces an icon.
        return FlowKt.transformLatest(this.navigator.state, new RemindersIconFlowLambda(this));
    }
}
