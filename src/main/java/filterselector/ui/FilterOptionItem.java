/*
 * Models the two kinds of row the filter list shows: a header holding only a title, and an option
 * holding a title, a checked flag and a tap callback. Both are immutable and compare by value, so
 * two lists of them can be compared entry by entry.
 */
package filterselector.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public abstract class FilterOptionItem {
    /**
     * Each subtype returns its own title field, and the adapter localizes this text before showing
     * it.
     */
    public abstract String getTitle();

    public static final class HeaderItem extends FilterOptionItem {
        public final String title;

        public HeaderItem(String title) {
            super();
            // A null title fails here at construction, so getTitle and hashCode can rely on it
            // being set.
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
        }

        @Override
        public final String getTitle() {
            return this.title;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FilterOptionItem.HeaderItem)) {
                return false;
            }
            return Intrinsics.areEqual(this.title, ((FilterOptionItem.HeaderItem) obj).title);
        }

        @Override
        public final int hashCode() {
            return this.title.hashCode();
        }

        @Override
        public final java.lang.String toString() {
            return androidx.activity.d_2.c(new StringBuilder("HeaderViewData(title="), this.title, ")");
        }
    }

    public static final class OptionItem extends FilterOptionItem {
        public final boolean checked;
        public final Function0<Unit> onTap;
        public final String title;

        public OptionItem(String str, boolean isChecked, Function0<Unit> onTap) {
            super();
            Intrinsics.checkNotNullParameter(str, "title");
            Intrinsics.checkNotNullParameter(onTap, "onTap");
            this.title = str;
            this.checked = isChecked;
            this.onTap = onTap;
        }

        @Override
        public final String getTitle() {
            return this.title;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FilterOptionItem.OptionItem)) {
                return false;
            }
            FilterOptionItem.OptionItem optionItem = (FilterOptionItem.OptionItem) obj;

            // onTap is compared with equals, so two options with equal titles and checked flags
            // still differ when their callback objects are not equal.
            return Intrinsics.areEqual(this.title, optionItem.title)
                    && this.checked == optionItem.checked
                    && Intrinsics.areEqual(this.onTap, optionItem.onTap);
        }

        @Override
        public final int hashCode() {
            // Combines the fields as (title hash * 31 + checked) * 31 + onTap hash. For a checked
            // option titled "A" (hash 65), that is (2015 + 1) * 31 = 62496, plus the onTap hash.
            return this.onTap.hashCode() + ((this.checked ? 1 : 0) + this.title.hashCode() * 31) * 31;
        }

        @Override
        public final java.lang.String toString() {
            StringBuilder sb = new StringBuilder("OptionItemViewData(title=");
            sb.append(this.title);
            sb.append(", isChecked=");
            sb.append(this.checked);
            sb.append(", onTap=");
            sb.append(this.onTap);
            sb.append(")");
            return sb.toString();
        }
    }

}
