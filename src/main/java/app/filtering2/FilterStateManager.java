/*
 * Keeps the filter state for every filtering mode and publishes it as two state flows: the
 * predicate built from the current mode's filters, and the data for the selector dialog. The
 * constructor wraps each FilteringInfo in a FilteringState keyed by mode, while the flows and the
 * translator are created lazily on first use. User input returns through FilterToggleAction and
 * FilterModeCallback, or through the selector's clear handler, into handleAction. handleAction
 * mutates the options in place and then pushes a fresh predicate and fresh selector data. setMode
 * switches which state is current and republishes both flows, and createFilteringView builds the
 * filter bar buttons from the same state.
 */
package app.filtering2;

import androidx.fragment.app.Fragment;

import app.filter.FilterSelectorData;
import app.filtering2.FilteringState.FilterEntry;
import app.filtering2.FilteringState.FilterEntry.CheckBoxEntry;
import app.filtering2.FilteringState.FilterEntry.CheckBoxEntry.CheckBoxOption;
import app.filtering2.FilteringState.FilterUpdate;
import app.filtering2.FilteringState.FilterUpdate.UpdateAction;
import app.filtering2.FilteringState.FilterUpdate.UpdateAction.NoOpUpdateAction;
import app.filtering2.FilteringState.FilterUpdate.UpdateAction.ToggleOptionAction;
import app.localization.Translator;
import app.utils.CoreUtils;
import app.utils.ProjectSwitchingMapper;

import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.lorroren.filtering.FilteringInfo;
import com.allevan.lorroren.filtering.FilteringPredicate;

import kotlin.NoWhenBranchMatchedException;

import filter.FilteringBarData;

import filterselector.ui.FilterOptionTapEventAnalytics;

import kotlinx.coroutines.flow.StateFlowKt;

import geomap.CoroutineUtils;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.collections.MapsKt;

import services.ServiceScope;

public final class FilterStateManager implements FilteringEvents {
    /**
     * Key into modeInfos for the current state. A mode absent from the map makes the bar empty,
     * the selector rowless, and the predicate and FilteringInfo null.
     */
    public FilteringHandler.Mode mode;
    /**
     * Translator resolved from the service scope, only the first time getLocalizer is called.
     */
    public final Lazy localizerLazy;
    /**
     * Mode to FilteringState, built once in the constructor; handleAction later mutates the
     * states' options in place.
     */
    public final LinkedHashMap modeInfos;
    /**
     * Lazily created MutableStateFlow of the current predicate, seeded from the state at the
     * moment of first access by getFilterFlow, setMode or handleAction.
     */
    public final Lazy currentInfoState;
    /**
     * The same flow object as currentInfoState, handed out typed as a read-only StateFlow by
     * getFilterFlow.
     */
    public final Lazy predicatesState;
    /**
     * Lazily created MutableStateFlow of FilterSelectorData, seeded by buildSelectorState on first
     * access.
     */
    public final Lazy selectorDataState;
    /**
     * The same flow object as selectorDataState, exposed as a StateFlow by getSelectorFlow.
     */
    public final Lazy selectorState;

    public FilterStateManager(FilteringHandler.Mode currentMode, Map<FilteringHandler.Mode, FilteringInfo> filteringInfoMap) {
        Intrinsics.checkNotNullParameter(currentMode, "currentMode");
        Intrinsics.checkNotNullParameter(filteringInfoMap, "filteringInfoMap");
        this.mode = currentMode;
        // LocalizerProvider looks up the translator in the shared service scope with no
        // parameters, when the lazy value is first read.
        ServiceScope scope = CoroutineUtils.getServiceScope();
        Object[] args = new Object[0];
        Unit unit = Unit.INSTANCE;
        LocalizerProvider localizerProvider = new LocalizerProvider(scope, unit, args);
        this.localizerLazy = LazyKt.lazy(localizerProvider);
        // mapCapacity sizes the map so all entries fit without a rehash, and LinkedHashMap keeps
        // the input map's iteration order.
        LinkedHashMap infos = new LinkedHashMap<>(MapsKt.mapCapacity(filteringInfoMap.size()));
        for (Map.Entry entry : filteringInfoMap.entrySet()) {
            infos.put(entry.getKey(), new FilteringState((FilteringInfo) entry.getValue()));
        }
        this.modeInfos = infos;
        final class CurrentInfoInitializer extends Lambda implements Function0 {
            public CurrentInfoInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The mode is read at first access, not at construction, so a setMode call made
                // earlier is reflected.
                FilteringState current = FilterStateManager.this.getCurrentInfo();
                // A mode with no state gives a flow whose value is null.
                return StateFlowKt.MutableStateFlow(current != null ? current.predicate.apply(current.filters) : null);
            }
        }
        this.currentInfoState = LazyKt.lazy(new CurrentInfoInitializer());
        final class PredicatesInitializer extends Lambda implements Function0 {
            public PredicatesInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (MutableStateFlow) FilterStateManager.this.currentInfoState.getValue();
            }
        }
        this.predicatesState = LazyKt.lazy(new PredicatesInitializer());
        final class SelectorDataInitializer extends Lambda implements Function0 {
            public SelectorDataInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // buildSelectorState runs here only once; later values come from setMode and
                // handleAction.
                return StateFlowKt.MutableStateFlow(FilterStateManager.this.buildSelectorState());
            }
        }
        this.selectorDataState = LazyKt.lazy(new SelectorDataInitializer());
        final class SelectorStateInitializer extends Lambda implements Function0 {
            public SelectorStateInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (MutableStateFlow) FilterStateManager.this.selectorDataState.getValue();
            }
        }
        this.selectorState = LazyKt.lazy(new SelectorStateInitializer());
    }

    @Override
    public final void setMode(FilteringHandler.Mode mode) {
        // Changing the mode alone would leave both flows describing the old mode, so both are
        // recomputed right after.
        this.mode = mode;
        MutableStateFlow flow = (MutableStateFlow) this.currentInfoState.getValue();
        FilteringState current = this.getCurrentInfo();
        // When the new mode has no state, the predicate flow is set to null.
        flow.setValue(current != null ? current.predicate.apply(current.filters) : null);
        ((MutableStateFlow) this.selectorDataState.getValue()).setValue(this.buildSelectorState());
    }

    @Override
    public final FilteringHandler.Mode getMode() {
        return this.mode;
    }

    @Override
    public final StateFlow<FilterSelectorData> getSelectorFlow() {
        return (StateFlow) this.selectorState.getValue();
    }

    @Override
    public final StateFlow<FilteringPredicate.Predicate> getFilterFlow() {
        return (StateFlow) this.predicatesState.getValue();
    }

    @Override
    public final FilteringBarData createFilteringView(Fragment layout, String label) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        // Builds one button per filter of the current state, labels it by how many options are
        // selected, and sorts the buttons by index.
        FilteringState currentInfo = this.getCurrentInfo();
        if (currentInfo != null) {
            Map<String, FilterEntry> filters = currentInfo.filters;
            if (filters != null) {
                // An empty map becomes null so that it falls through to the same empty bar as a
                // missing state.
                if (filters.isEmpty()) {
                    filters = null;
                }
                if (filters != null) {
                    ArrayList buttons = new ArrayList<>(filters.size());
                    for (Map.Entry<String, FilterEntry> filterEntry : filters.entrySet()) {
                        String key = filterEntry.getKey();
                        FilterEntry value = filterEntry.getValue();
                        // Only CheckBoxEntry filters are handled; any other FilterEntry subtype
                        // throws NoWhenBranchMatchedException, which aborts the whole bar.
                        if (!(value instanceof CheckBoxEntry)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        CheckBoxEntry checkBox = (CheckBoxEntry) value;
                        Iterable<CheckBoxOption> options = (Iterable) checkBox.options;
                        ArrayList selectedLabels = new ArrayList<>();
                        for (CheckBoxOption option : options) {
                            String optionLabel;
                            if (option.selected) {
                                // Only selected options contribute, each translated with the
                                // current translator.
                                optionLabel = ProjectSwitchingMapper.localize(this.getLocalizer(), option.label);
                            } else {
                                optionLabel = null;
                            }
                            if (optionLabel != null) {
                                selectedLabels.add(optionLabel);
                            }
                        }
                        int size = selectedLabels.size();
                        // One or two selections are listed, three or more are counted.
                        String buttonLabel;
                        // With Red and Blue selected the label is "Red, Blue", and three
                        // selections under a Colour filter give "Colour (3)". With none selected
                        // it stays null. The limit of -1 joins all items, so the "..." marker
                        // never appears.
                        if (1 <= size && size < 3) {
                            buttonLabel = CollectionsKt.joinToString(selectedLabels, ", ", "", "", -1, "...", null);
                        } else if (size >= 3) {
                            buttonLabel = ProjectSwitchingMapper.localize(this.getLocalizer(), checkBox.label) + " (" + size + ")";
                        } else {
                            buttonLabel = null;
                        }
                        // With nothing selected, the button falls back to the filter's translated
                        // label. The fourth argument is true exactly when at least one option is
                        // selected, and each button carries a FilterDialogOpener for its key.
                        buttons.add(new FilteringBarData.Filter(key, value.index,
                                buttonLabel == null ? ProjectSwitchingMapper.localize(this.getLocalizer(), checkBox.label) : buttonLabel,
                                buttonLabel != null,
                                new FilterDialogOpener(layout, this, key)));
                    }
                    // Buttons follow entry index rather than map order, and sortedWith is stable,
                    // so equal indices keep their map order.
                    List sorted = CollectionsKt.sortedWith(buttons, new FilterNameComparator<>());
                    return new FilteringBarData(sorted);
                }
            }
        }

        return new FilteringBarData(EmptyList.INSTANCE);
    }

    @Override
    public final FilteringInfo getFilteringInfo() {
        FilteringState current = this.getCurrentInfo();
        // A new FilteringInfo is built from the current state on each call; the result is null
        // when the mode has no state.
        return current != null ? new FilteringInfo(current) : null;
    }

    /**
     * Turns the current state into selector rows. For each filter id it adds a Title row with the
     * filter's label, then one Option row per option with its selected flag and a toggle callback.
     * It also attaches a clear handler, and filters keep the state's map order.
     */
    public final FilterSelectorData buildSelectorState() {
        FilteringState current = this.getCurrentInfo();
        Map filters;
        if (current == null || (filters = current.filters) == null) {
            // With no state, the result has no rows but still has a clear handler.
            filters = MapsKt.emptyMap();
        }
        LinkedHashMap rows = new LinkedHashMap<>(MapsKt.mapCapacity(filters.size()));
        for (Map.Entry entry : (Set<Map.Entry>) filters.entrySet()) {
            Object key = entry.getKey();
            String filterId = (String) entry.getKey();
            FilterEntry value = (FilterEntry) entry.getValue();
            // One callback is created per filter id and shared by all of that filter's option
            // rows.
            FilterModeCallback callback = new FilterModeCallback(this, filterId);
            // The same CheckBoxEntry-only rule as in createFilteringView applies here.
            if (!(value instanceof CheckBoxEntry)) {
                throw new NoWhenBranchMatchedException();
            }
            CheckBoxEntry checkBox = (CheckBoxEntry) value;
            // The label is passed untranslated here, unlike in createFilteringView.
            Collection title = (Collection) CollectionsKt.listOf(new FilterSelectorData.FilterItem.Title(checkBox.label));
            Iterable<CheckBoxOption> options = (Iterable) checkBox.options;
            // collectionSizeOrDefault uses the options' size when they form a Collection and 10
            // otherwise; the value is only a capacity hint.
            ArrayList optionRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
            for (CheckBoxOption option : options) {
                // Each toggle action captures this option object, and handleAction later finds its
                // counterpart in the live state by equality.
                optionRows.add(new FilterSelectorData.FilterItem.Option(filterId, option.label, option.selected,
                        new FilterToggleAction(callback, option)));
            }
            rows.put(key, CollectionsKt.plus(title, optionRows));
        }

        // Clear handler passed to the selector. For each filter id it receives, it sends a
        // NoOpUpdateAction, which handleAction treats as deselecting every option of that filter.
        final class ClearTapHandler extends Lambda implements Function1 {
            public ClearTapHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object it) {
                List filterIds = (List) it;
                Intrinsics.checkNotNullParameter(filterIds, "it");
                // Each id triggers its own handleAction, so both flows are republished once per
                // id; an empty list changes nothing.
                for (String filterId : (List<String>) filterIds) {
                    FilterUpdate update = new FilterUpdate(filterId, NoOpUpdateAction.INSTANCE);
                    FilterStateManager.this.handleAction(update);
                }
                return Unit.INSTANCE;
            }
        }

        return new FilterSelectorData(rows, new ClearTapHandler());
    }

    public final FilteringState getCurrentInfo() {
        // Looks up the state for the current mode; the result is null when the map has no entry
        // for it.
        return (FilteringState) this.modeInfos.get(this.mode);
    }

    public final Translator getLocalizer() {
        // The first call resolves the Translator through LocalizerProvider, and later calls reuse
        // it.
        return (Translator) this.localizerLazy.getValue();
    }

    /**
     * Applies one update to the current mode's state, then republishes both flows. A
     * ToggleOptionAction flips the matching option of the named filter, and NoOpUpdateAction
     * deselects all of that filter's options. Any other action only republishes.
     */
    public final void handleAction(FilterUpdate update) {
        UpdateAction action = update.action;
        boolean isToggle = action instanceof ToggleOptionAction;
        String filterId = update.filterId;
        if (isToggle) {
            CheckBoxOption toggled = ((ToggleOptionAction) action).option;
            FilteringState current = this.getCurrentInfo();
            Object found = null;
            Map<String, FilterEntry> filters;
            FilterEntry entry;
            // An unknown filter id or a missing state leaves the entry null, so the toggle does
            // nothing beyond the republish at the end.
            if (current != null && (filters = current.filters) != null) {
                entry = filters.get(filterId);
            } else {
                entry = null;
            }
            CheckBoxEntry checkBox;
            if (entry instanceof CheckBoxEntry) {
                checkBox = (CheckBoxEntry) entry;
            } else {
                checkBox = null;
            }
            if (checkBox != null) {
                // The option is matched by equals rather than used directly, so the object held in
                // the state is the one modified.
                for (Object candidate : (Iterable) checkBox.options) {
                    if (Intrinsics.areEqual((CheckBoxOption) candidate, toggled)) {
                        found = candidate;
                        break;
                    }
                }
                // The assignment sets the live option to the opposite of the toggled value's flag
                // and tests the result. Toggling an option recorded as unselected stores true and
                // sends the event; one recorded as selected stores false and sends nothing.
                CheckBoxOption option = (CheckBoxOption) found;
                // Only a newly selected option is reported.
                if (option != null && (option.selected = !toggled.selected)) {
                    // The analytics event gets the option and filter labels through
                    // translateOrKey, plus the filter id, and is handed to the service scope.
                    CoreUtils.applyToService(CoroutineUtils.getServiceScope(), new FilterOptionTapEventAnalytics(
                            this.getLocalizer().translateOrKey(option.label),
                            this.getLocalizer().translateOrKey(checkBox.label), filterId));
                }
            }
        } else if (Intrinsics.areEqual(action, NoOpUpdateAction.INSTANCE)) {
            FilteringState current = this.getCurrentInfo();
            if (current != null) {
                Map<String, FilterEntry> filters = current.filters;
                if (filters != null) {
                    FilterEntry entry = filters.get(filterId);
                    if (entry != null && entry instanceof CheckBoxEntry) {
                        Iterator iterator = ((Iterable) ((CheckBoxEntry) entry).options).iterator();
                        // Options are cleared in place, which is how the clear handler empties a
                        // filter.
                        while (iterator.hasNext()) {
                            ((CheckBoxOption) iterator.next()).selected = false;
                        }
                    }
                }
            }
        }

        // The republish runs for every action, including unknown ids and unmatched options. The
        // predicate is set only when a current state exists, while the selector data is always
        // rebuilt.
        FilteringState current = this.getCurrentInfo();
        if (current != null) {
            ((MutableStateFlow) this.currentInfoState.getValue()).setValue(current.predicate.apply(current.filters));
        }

        ((MutableStateFlow) this.selectorDataState.getValue()).setValue(this.buildSelectorState());
    }
}
