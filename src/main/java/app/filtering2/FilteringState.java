package app.filtering2;

import com.allevan.lorroren.filtering.FilterInfo;
import com.allevan.lorroren.filtering.FilteringInfo;
import com.allevan.lorroren.filtering.FilteringPredicate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Editable copy of a FilteringInfo: its predicate plus one FilterEntry per filter key. equals
 * covers both fields; hashCode requires a non-null predicate.
 */
public final class FilteringState {
    public final FilteringPredicate predicate;
    public final Map<String, FilterEntry> filters;

    public FilteringState(FilteringInfo info) {
        Map<String, FilterInfo> infoFilters = info.filters;
        // LinkedHashMap keeps the iteration order of info.filters.
        Map<String, FilterEntry> map = new LinkedHashMap<>(b3.f_2.F(infoFilters.size()));
        for (Map.Entry<String, FilterInfo> entry : infoFilters.entrySet()) {
            String key = entry.getKey();
            FilterInfo value = entry.getValue();
            // Only check boxes are supported; any other FilterInfo subtype throws
            // NoWhenBranchMatchedException and aborts construction.
            if (!(value instanceof FilterInfo.CheckBox)) {
                throw new NoWhenBranchMatchedException();
            }
            FilterInfo.CheckBox box = (FilterInfo.CheckBox) value;
            Iterable<FilterInfo.CheckBox.Option> boxOptions = box.options;
            ArrayList<FilterEntry.CheckBox.Option> list = new ArrayList<>(ui.o_2.W(boxOptions, 10));
            for (FilterInfo.CheckBox.Option option : boxOptions) {
                // Options are rebuilt as FilterEntry options so their selected flag can change
                // without touching the FilterInfo.
                list.add(new FilterEntry.CheckBox.Option(option));
            }
            FilterEntry filterEntry = new FilterEntry.CheckBox(box.label, box.operator, list);
            // position is not a constructor argument, so it is set here; it is left out of equals
            // and hashCode.
            filterEntry.position = box.position;
            map.put(key, filterEntry);
        }
        this.predicate = info.predicate;
        this.filters = map;
    }

    /**
     * Always throws NullPointerException; build instances from a FilteringInfo.
     */
    public FilteringState() {
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilteringState)) {
            return false;
        }
        FilteringState filteringState = (FilteringState) obj;
        return Intrinsics.areEqual(this.predicate, filteringState.predicate) && Intrinsics.areEqual(this.filters, filteringState.filters);
    }

    @Override
    public final int hashCode() {
        return this.filters.hashCode() + (this.predicate.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FilteringState(predicate=" + this.predicate + ", filters=" + this.filters + ")";
    }

    /**
     * One filter as offered for selection. position is mutable and ignored by equality.
     */
    public abstract static class FilterEntry {
        public static final Companion Companion = new Companion();
        public int position;

        /** Combines the selected options into one predicate, or returns null if none is selected. */
        public abstract FilteringPredicate toPredicate();

        public static final class Companion {
        }

        public static final class CheckBox extends FilterEntry {
            public final String label;
            public final FilteringPredicate.Operator operator;
            public final List<Option> options;

            public CheckBox(String label, FilteringPredicate.Operator operator, ArrayList<Option> options) {
                this.label = label;
                this.operator = operator;
                this.options = options;
            }

            @Override
            public final FilteringPredicate toPredicate() {
                ArrayList<FilteringPredicate> list = new ArrayList<>();
                for (Option option : this.options) {
                    // Unselected options, and selected ones with a null predicate, are skipped.
                    FilteringPredicate selected = option.selected ? option.predicate : null;
                    if (selected != null) {
                        list.add(selected);
                    }
                }
                // Folds left with this.operator: selected A, B, C under OR give Logic(Logic(A, OR,
                // B), OR, C). One selection returns its predicate itself; none returns null.
                FilteringPredicate predicate = null;
                for (FilteringPredicate selected : list) {
                    if (predicate != null) {
                        predicate = new FilteringPredicate.Logic(predicate, this.operator, selected);
                        continue;
                    }
                    predicate = selected;
                }
                return predicate;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof CheckBox)) {
                    return false;
                }
                CheckBox checkBox = (CheckBox) obj;
                return Intrinsics.areEqual(this.label, checkBox.label) && this.operator == checkBox.operator
                        && Intrinsics.areEqual(this.options, checkBox.options);
            }

            @Override
            public final int hashCode() {
                return this.options.hashCode() + ((this.operator.hashCode() + (this.label.hashCode() * 31)) * 31);
            }

            @Override
            public final String toString() {
                return "CheckBox(label=" + this.label + ", operator=" + this.operator + ", options=" + this.options + ")";
            }

            /**
             * selected is mutable and part of equals and hashCode, so toggling changes both; do
             * not toggle an option while it is a key in a hash-based collection.
             */
            public static final class Option {
                public final String label;
                public final FilteringPredicate predicate;
                public boolean selected;

                public Option(FilterInfo.CheckBox.Option option) {
                    this.label = option.label;
                    this.predicate = option.predicate;
                    this.selected = option.selected;
                }

                @Override
                public final boolean equals(Object obj) {
                    if (obj instanceof Option) {
                        Option other = (Option) obj;
                        return Intrinsics.areEqual(this.label, other.label) && Intrinsics.areEqual(this.predicate, other.predicate)
                                && this.selected == other.selected;
                    }
                    return false;
                }

                @Override
                public final int hashCode() {
                    return Boolean.hashCode(this.selected) + ((this.predicate.hashCode() + (this.label.hashCode() * 31)) * 31);
                }
            }
        }
    }

    /**
     * Pairs an action with the id of the filter it targets.
     */
    public static final class Update {
        public final String filterId;
        public final Action action;

        public Update(String filterId, Action action) {
            this.filterId = filterId;
            this.action = action;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Update)) {
                return false;
            }
            Update update = (Update) obj;
            return Intrinsics.areEqual(this.filterId, update.filterId) && Intrinsics.areEqual(this.action, update.action);
        }

        @Override
        public final int hashCode() {
            return this.action.hashCode() + (this.filterId.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "Update(filterId=" + this.filterId + ", action=" + this.action + ")";
        }

        public abstract static class Action {
            /**
             * Holds the option by value: equality follows the option's label, predicate and
             * selected flag.
             */
            public static final class ToggleCheckBoxOption extends Action {
                public final FilteringState.FilterEntry.CheckBox.Option option;

                public ToggleCheckBoxOption(FilteringState.FilterEntry.CheckBox.Option option) {
                    this.option = option;
                }

                @Override
                public final boolean equals(Object obj) {
                    if (this == obj) {
                        return true;
                    }
                    if (!(obj instanceof ToggleCheckBoxOption)) {
                        return false;
                    }
                    return Intrinsics.areEqual(this.option, ((ToggleCheckBoxOption) obj).option);
                }

                @Override
                public final int hashCode() {
                    return this.option.hashCode();
                }

                @Override
                public final String toString() {
                    return "ToggleCheckBoxOption(option=" + this.option + ")";
                }
            }

            /**
             * Has no equals override, so compare against INSTANCE by identity.
             */
            public static final class Reset extends Action {
                public static final Action.Reset INSTANCE = new Action.Reset();
            }
        }
    }
}
