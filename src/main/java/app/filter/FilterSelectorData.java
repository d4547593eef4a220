/*
 * Holds what a filter selector shows: a map from string keys to ordered lists of items, plus a
 * callback that clears filters and takes a list of strings. Each item is either a heading (Title)
 * or a tappable entry (Option). The outer class and its nested classes define equals, hashCode and
 * toString by hand, so instances compare by their field values. For Option, the equality rule
 * covers only some of its fields, as noted on its equals.
 */
package app.filter;

import androidx.activity.d_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.filtering2.FilterToggleAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import hashing.HashCodes;

public final class FilterSelectorData {

    /**
     * The constructor takes a LinkedHashMap, so iterating this map follows the order in which its
     * keys were inserted, and each list keeps its own item order.
     */
    public final Map<String, List<FilterItem>> filters;

    /**
     * Takes part in equals and hashCode, so whether two instances are equal also depends on how
     * the callback object defines equals, not only on the filters.
     */
    public final Function1<List<String>, Unit> onClearTap;

    /**
     * Neither argument is null-checked here, unlike the nested item classes; hashCode dereferences
     * both fields, so a null map or callback only fails when hashCode is called.
     */
    public FilterSelectorData(LinkedHashMap linkedHashMap, Function1 clearFiltersAction) {
        this.filters = linkedHashMap;
        this.onClearTap = clearFiltersAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterSelectorData)) {
            return false;
        }
        FilterSelectorData filterSelectorData = (FilterSelectorData) obj;
        if (!Intrinsics.areEqual(this.filters, filterSelectorData.filters)) {
            return false;
        }
        return Intrinsics.areEqual(this.onClearTap, filterSelectorData.onClearTap);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination, the filters hash times 31 plus the callback
        // hash; for example, hashes 2 and 5 give 2 * 31 + 5 = 67.
        return this.onClearTap.hashCode() + (this.filters.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FilterSelectorData(filters=" + this.filters + ", onClearTap=" + this.onClearTap + ")";
    }

    /**
     * Abstract base with no members of its own; the code here defines exactly two concrete kinds,
     * Option and Title.
     */
    public static abstract class FilterItem {

        public static final class Option extends FilterItem {

            /**
             * Checked non-null in the constructor, which lets hashCode call filterId.hashCode()
             * without a guard.
             */
            public final String filterId;

            public final String label;
            /**
             * Display state only: it is not part of equals, so hash-based collections treat an
             * Option whose isActive flag changed as the same element.
             */
            public final boolean isActive;

            /**
             * Run when the entry is tapped; it is not null-checked and, like isActive, plays no
             * part in equality or hashing.
             */
            public final Function0<Unit> onTap;

            public Option(String str, String str2, boolean z8, FilterToggleAction filterToggleAction) {
                Intrinsics.checkNotNullParameter(str, "filterId");
                Intrinsics.checkNotNullParameter(str2, "label");
                this.filterId = str;
                this.label = str2;
                this.isActive = z8;
                this.onTap = filterToggleAction;
            }

            // Only the filter id and the label take part in equality.
            @Override
            public final boolean equals(Object obj) {
                if (obj instanceof Option) {
                    Option option = (Option) obj;
                    if (Intrinsics.areEqual(this.filterId, option.filterId) && Intrinsics.areEqual(this.label, option.label)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public final int hashCode() {
                // Built only from filterId (times 31) and label, the same two fields equals
                // compares, so two equal options get equal hashes.
                return HashCodes.combine(this.label, this.filterId.hashCode() * 31, 31);
            }

            @Override
            public final String toString() {
                return "Option(filterId=" + this.filterId + ", label=" + this.label + ", isActive=" + this.isActive + ", onTap=" + this.onTap + ")";
            }
        }

        public static final class Title extends FilterItem {

            /**
             * Checked non-null in the constructor, so hashCode can call title.hashCode() directly.
             */
            public final String title;

            public Title(String str) {
                Intrinsics.checkNotNullParameter(str, "title");
                this.title = str;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Title)) {
                    return false;
                }
                return Intrinsics.areEqual(this.title, ((Title) obj).title);
            }

            @Override
            public final int hashCode() {
                return this.title.hashCode();
            }

            @Override
            public final String toString() {
                return d_2.c(new StringBuilder("Title(title="), this.title, ")");
            }
        }
    }
}
