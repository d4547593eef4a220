/*
 * Value types that describe a filtering bar. FilteringBarData holds the ordered list of Filter
 * entries. Each Filter carries an id, a position index, a display name, an arrow flag, a selection
 * state and a tap action. Both types define equals, hashCode and toString over all of their
 * fields, so instances built from equal field values compare and hash alike.
 */
package filter;

import c1.e_2;

import app.filtering2.FilterDialogOpener;

import kotlin.jvm.functions.Function0;

import fj.Intrinsics;

import java.util.List;

import kotlin.Unit;

public final class FilteringBarData {
    /**
     * The list is stored as given, so its order is the order of the filters, and equality and
     * hashing depend only on it.
     */
    public final List<Filter> filters;

    public FilteringBarData(List<Filter> list) {
        this.filters = list;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FilteringBarData)) {
            return false;
        }
        FilteringBarData filteringBarData = (FilteringBarData) object;
        if (!Intrinsics.a(this.filters, filteringBarData.filters)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only the list, which matches equals because equals compares nothing else.
        return this.filters.hashCode();
    }

    @Override
    public final String toString() {
        return "FilteringBarData(filters=" + this.filters + ")";
    }

    public static final class Filter {
        /**
         * Runs when the filter is tapped. It takes part in equals and hashCode like every other
         * field.
         */
        public final Function0<Unit> onTap;
        public final String name;
        public final boolean showArrow;
        public final String id;
        public final boolean isSelected;
        public final int index;

        /**
         * The tap action must be a FilterDialogOpener. showArrow is not a parameter, because this
         * constructor fixes it.
         */
        public Filter(String id, int index, String name, boolean isSelected, FilterDialogOpener onTap) {
            Intrinsics.e(id, "id");
            this.id = id;
            this.index = index;
            this.name = name;
            // This is the only constructor, so every Filter has showArrow set to true.
            this.showArrow = true;
            this.isSelected = isSelected;
            this.onTap = onTap;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Filter)) {
                return false;
            }
            Filter filter = (Filter) object;
            if (!Intrinsics.a(this.id, filter.id)) {
                return false;
            }
            if (this.index != filter.index) {
                return false;
            }
            if (!Intrinsics.a(this.name, filter.name)) {
                return false;
            }
            if (this.showArrow != filter.showArrow) {
                return false;
            }
            if (this.isSelected != filter.isSelected) {
                return false;
            }
            if (!Intrinsics.a(this.onTap, filter.onTap)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // This is a 31-multiplier chain over the fields in the same order as equals. For
            // example, with an id hash of 2 and an index of 1, the value is 2*31 = 62, then (1 +
            // 62)*31 = 1953.
            int result = this.id.hashCode() * 31;
            result = (Integer.hashCode(this.index) + result) * 31;
            // The name step is delegated to e_2.a, which receives the name, the running value and
            // 31.
            result = e_2.a(this.name, result, 31);
            // Each boolean adds 1 when true and 0 when false. With a running value r, the step
            // gives (r+1)*31 or r*31.
            int showArrowHash = this.showArrow ? 1 : 0;
            result = (result + showArrowHash) * 31;
            int isSelectedHash = this.isSelected ? 1 : 0;
            result = (result + isSelectedHash) * 31;
            // The onTap hash is added last, with no further multiply.
            return this.onTap.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "Filter(id=" + this.id + ", index=" + this.index + ", name=" + this.name + ", showArrow=" + this.showArrow + ", isSelected=" + this.isSelected + ", onTap=" + this.onTap + ")";
        }
    }
}
