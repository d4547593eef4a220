/*
 * Row models for the schedule list. HeaderItem holds a start-time caption, ScheduleItem holds one
 * scheduled entry, and WidgetCollectionHolder holds a keyed group of widgets. Each subtype defines
 * value equality and a matching hashCode over its fields, so two rows built from the same data
 * compare equal. ScheduleItem also exposes its id as a Long through the FavoriteItem interface.
 */
package app.schedule;

import androidx.activity.d_2;

import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView;

import favorites.FavoriteItem;

import hashing.HashCodes;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import labels.TimeSlotLabels;

import slots.TimeSlot;

public abstract class ScheduleListItem {

    public static final class HeaderItem extends ScheduleListItem {
        public final String startTime;

        /**
         * startTime may be null. equals uses areEqual, which treats two nulls as equal, and
         * hashCode maps null to 0.
         */
        public HeaderItem(String str) {
            this.startTime = str;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof HeaderItem) && Intrinsics.areEqual(this.startTime, ((HeaderItem) other).startTime);
        }

        public int hashCode() {
            String str = this.startTime;
            // A header with a null start time hashes to 0; otherwise the result is the string's
            // own hash.
            return str == null ? 0 : str.hashCode();
        }

        public String toString() {
            return d_2.c(new StringBuilder("HeaderItem(startTime="), this.startTime, ")");
        }
    }

    /**
     * ScheduleItem implements FavoriteItem<Long>, so favorites code identifies it by itemId.
     */
    public static final class ScheduleItem extends ScheduleListItem implements FavoriteItem<Long> {
        public final String photo;
        public final String stageLabel;
        public final Long stageId;
        public final Integer stageOrder;
        public final long itemId;
        public final boolean isInMySchedule;
        public final String name;
        public final String timeLabel;
        public final TimeSlot timeSlot;

        /**
         * Only timeSlot is null-checked. stageId, stageLabel, stageOrder, photo and name may be
         * null.
         */
        public ScheduleItem(long itemId, String name, TimeSlot timeSlot, Long stageId, String stageLabel, Integer stageOrder, String photo, boolean isInMySchedule) {
            Intrinsics.checkNotNullParameter(timeSlot, "timeSlot");
            this.itemId = itemId;
            this.name = name;
            this.timeSlot = timeSlot;
            this.stageId = stageId;
            this.stageLabel = stageLabel;
            this.stageOrder = stageOrder;
            this.photo = photo;
            this.isInMySchedule = isInMySchedule;
            // timeLabel is derived from timeSlot once, at construction. It is left out of equals,
            // hashCode and toString.
            this.timeLabel = TimeSlotLabels.timeLabel(timeSlot);
        }

        @Override // favorites.FavoriteItem
        public Long getItemId() {
            // The primitive long is boxed to satisfy the generic FavoriteItem<Long> contract.
            return this.itemId;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ScheduleItem)) {
                return false;
            }
            ScheduleItem scheduleItem = (ScheduleItem) other;
            // Ids are compared as primitive longs after unboxing. The nullable fields go through
            // areEqual, so two nulls match.
            return getItemId().longValue() == scheduleItem.getItemId().longValue() && Intrinsics.areEqual(this.name, scheduleItem.name) && Intrinsics.areEqual(this.timeSlot, scheduleItem.timeSlot) && Intrinsics.areEqual(this.stageId, scheduleItem.stageId) && Intrinsics.areEqual(this.stageLabel, scheduleItem.stageLabel) && Intrinsics.areEqual(this.stageOrder, scheduleItem.stageOrder) && Intrinsics.areEqual(this.photo, scheduleItem.photo) && this.isInMySchedule == scheduleItem.isInMySchedule;
        }

        public int hashCode() {
            // The hash is a polynomial with multiplier 31. The id hash is multiplied by 31, name
            // is folded in through HashCodes.combine, and then timeSlot, stageId, stageLabel,
            // stageOrder and photo are each added and multiplied by 31. Null fields contribute 0,
            // and the final flag adds 1 when the item is in My Schedule.
            int itemIdHash = getItemId().hashCode() * 31;
            int iHashCode = (((((((((HashCodes.combine(this.name, itemIdHash, 31) + this.timeSlot.hashCode()) * 31) + (this.stageId == null ? 0 : this.stageId.hashCode())) * 31) + (this.stageLabel == null ? 0 : this.stageLabel.hashCode())) * 31) + (this.stageOrder == null ? 0 : this.stageOrder.hashCode())) * 31) + (this.photo != null ? this.photo.hashCode() : 0)) * 31;
            int i = this.isInMySchedule ? 1 : 0;
            return iHashCode + i;
        }

        public String toString() {
            return "ScheduleItem(itemId=" + getItemId() + ", name=" + this.name + ", timeSlot=" + this.timeSlot + ", stageId=" + this.stageId + ", stageLabel=" + this.stageLabel + ", stageOrder=" + this.stageOrder + ", photo=" + this.photo + ", isInMySchedule=" + this.isInMySchedule + ')';
        }
    }

    public static final class WidgetCollectionHolder extends ScheduleListItem {
        /**
         * Key of the widget group. It is compared in equals and is the first term of hashCode.
         */
        public final int key;
        public final List<WidgetCollectionView.WidgetItem> widgets;

        public WidgetCollectionHolder(int i, List<WidgetCollectionView.WidgetItem> widgets) {
            this.key = i;
            this.widgets = widgets;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // widgets is compared with areEqual, which delegates to List.equals, so lists with the
            // same elements in the same order match.
            return (other instanceof WidgetCollectionHolder) && this.key == ((WidgetCollectionHolder) other).key && Intrinsics.areEqual(this.widgets, ((WidgetCollectionHolder) other).widgets);
        }

        public int hashCode() {
            // Example: key 2 with an empty widget list gives 2 * 31 + 1 = 63, because an empty
            // List hashes to 1. hashCode calls widgets.hashCode() directly, so widgets must not be
            // null.
            return (Integer.hashCode(this.key) * 31) + this.widgets.hashCode();
        }

        public String toString() {
            return "WidgetCollectionHolder(key=" + this.key + ", widgets=" + this.widgets + ')';
        }
    }
}
