/*
 * Holds an editable copy of a filter setup built from a FilteringInfo: the base predicate plus one
 * checkbox entry per filter key. Each entry keeps its options with a mutable selected flag, and
 * toPredicate folds the selected options into one predicate using the entry's operator.
 * FilterUpdate and its actions describe a change addressed to a filter by id. The classes compare
 * by value, and the selected flags take part in that comparison.
 */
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

public final class FilteringState {
    public final FilteringPredicate predicate;
    public final Map<String, FilterEntry> filters;

    public FilteringState(FilteringInfo info) {
        Map<String, FilterInfo> infoFilters = info.getFilters();
        // LinkedHashMap keeps the filters in the order the source map iterates them.
        Map<String, FilterEntry> map = new LinkedHashMap<>(b3.f_2.F(infoFilters.size()));
        for (Map.Entry<String, FilterInfo> entry : infoFilters.entrySet()) {
            String key = entry.getKey();
            FilterInfo value = entry.getValue();
            // Only checkbox filters are handled; any other FilterInfo kind makes the constructor
            // throw.
            if (!(value instanceof FilterInfo.CheckBox)) {
                throw new NoWhenBranchMatchedException();
            }
            FilterInfo.CheckBox box = (FilterInfo.CheckBox) value;
            Iterable<FilterInfo.CheckBox.Option> boxOptions = box.getOptions();
            ArrayList<FilterEntry.CheckBoxEntry.CheckBoxOption> list = new ArrayList<>(ui.o_2.W(boxOptions, 10));
            for (FilterInfo.CheckBox.Option option : boxOptions) {
                // Each option starts selected exactly when the source option is marked active.
                list.add(new FilterEntry.CheckBoxEntry.CheckBoxOption(option));
            }
            FilterEntry filterEntry = new FilterEntry.CheckBoxEntry(box.getLabel(), box.getOperator(), list);
            // The index is set after construction and is not part of the entry's equality.
            filterEntry.index = box.getIndex();
            map.put(key, filterEntry);
        }
        this.predicate = info.getPredicate();
        this.filters = map;
    }

    /**
     * Cannot create an instance: it always throws.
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
        // Value equality on predicate and filter map; map equality compares entries by key and
        // value regardless of insertion order.
        return Intrinsics.areEqual(this.predicate, filteringState.predicate) && Intrinsics.areEqual(this.filters, filteringState.filters);
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes with the usual 31 multiplier, over the same fields that
        // equals compares.
        return this.filters.hashCode() + (this.predicate.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FilteringState(predicate=" + this.predicate + ", filters=" + this.filters + ")";
    }

    /**
     * Sealed base for filter entries; CheckBoxEntry is its only permitted subtype, and index is a
     * mutable field left out of equals and hashCode.
     */
    public abstract static sealed class FilterEntry permits FilterEntry.CheckBoxEntry {
        public static final Companion Companion = new Companion();
        public int index;

        /** Combines the selected options into one predicate, or returns null if none is selected. */
        public abstract FilteringPredicate toPredicate();

        public static final class Companion {
        }

        public static final class CheckBoxEntry extends FilterEntry {
            public final String label;
            public final FilteringPredicate.Operator operator;
            public final List<CheckBoxOption> options;

            /**
             * Keeps the given list reference, so later changes to those option objects show
             * through this entry.
             */
            public CheckBoxEntry(String label, FilteringPredicate.Operator operator, ArrayList<CheckBoxOption> options) {
                this.label = label;
                this.operator = operator;
                this.options = options;
            }

            @Override
            public final FilteringPredicate toPredicate() {
                // First gathers the predicates of selected options, in list order.
                ArrayList<FilteringPredicate> list = new ArrayList<>();
                for (CheckBoxOption option : this.options) {
                    // An option that is selected but has a null predicate is skipped as well.
                    FilteringPredicate selected = option.selected ? option.predicate : null;
                    if (selected != null) {
                        list.add(selected);
                    }
                }
                FilteringPredicate predicate = null;
                // Folds left: selected a, b and c with OR give Logic(Logic(a, OR, b), OR, c); a
                // single selected option is returned on its own, and none gives null.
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
                if (!(obj instanceof CheckBoxEntry)) {
                    return false;
                }
                CheckBoxEntry checkBox = (CheckBoxEntry) obj;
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

            public static final class CheckBoxOption {
                public final String label;
                public final FilteringPredicate predicate;
                /**
                 * Mutable selection flag that is part of equals and hashCode, so toggling it
                 * changes how the option and its entry compare and hash.
                 */
                public boolean selected;

                public CheckBoxOption(FilterInfo.CheckBox.Option option) {
                    this.label = option.getLabel();
                    this.predicate = option.getPredicate();
                    this.selected = option.isActive();
                }

                @Override
                public final boolean equals(Object obj) {
                    if (obj instanceof CheckBoxOption) {
                        CheckBoxOption other = (CheckBoxOption) obj;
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
     * Pairs a filter id with the action to apply to that filter; equality needs both fields to
     * match.
     */
    public static final class FilterUpdate {
        public final String filterId;
        public final UpdateAction action;

        public FilterUpdate(String filterId, UpdateAction action) {
            this.filterId = filterId;
            this.action = action;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FilterUpdate)) {
                return false;
            }
            FilterUpdate update = (FilterUpdate) obj;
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

        /**
         * Base for update actions such as ToggleOptionAction and NoOpUpdateAction.
         */
        public abstract static class UpdateAction {
            public static final class ToggleOptionAction extends UpdateAction {
                /**
                 * The option to toggle; equality follows the option's label, predicate and
                 * selected flag, so two actions match only while those states agree.
                 */
                public final FilteringState.FilterEntry.CheckBoxEntry.CheckBoxOption option;

                public ToggleOptionAction(FilteringState.FilterEntry.CheckBoxEntry.CheckBoxOption option) {
                    this.option = option;
                }

                @Override
                public final boolean equals(Object obj) {
                    if (this == obj) {
                        return true;
                    }
                    if (!(obj instanceof ToggleOptionAction)) {
                        return false;
                    }
                    return Intrinsics.areEqual(this.option, ((ToggleOptionAction) obj).option);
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
             * Has no equals override, so it compares by identity; use INSTANCE rather than new
             * objects.
             */
            public static final class NoOpUpdateAction extends UpdateAction {
                public static final NoOpUpdateAction INSTANCE = new NoOpUpdateAction();
            }
        }
    }
}
