/*
 * Carries the data for a schedule detail screen (an item with its text, photo, schedule items and
 * widget collection key) and gives it value semantics. Equality, hash code and string form all
 * cover the seven fields, and getItemId exposes the id for favorites handling.
 */
package schedule.detail;

import androidx.activity.d_2;

import com.allevan.event.scheduleItem.ui.ScheduleItemViewData;

import hashing.HashCodes;

import favorites.FavoriteItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DetailViewData<T> implements FavoriteItem<T> {
    public final T itemId;
    public final String name;
    public final String subtitle;
    public final CharSequence description;
    public final String photo;

    public final List<ScheduleItemViewData> scheduleItemList;
    public final String widgetCollectionKey;

    public DetailViewData(T itemId, String name, String subtitle, CharSequence description, String photo, List<ScheduleItemViewData> scheduleItemList, String widgetCollectionKey) {
        this.itemId = itemId;
        this.name = name;
        this.subtitle = subtitle;
        this.description = description;
        this.photo = photo;
        this.scheduleItemList = scheduleItemList;
        this.widgetCollectionKey = widgetCollectionKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetailViewData)) {
            return false;
        }
        DetailViewData detailViewData = (DetailViewData) obj;
        // Fields are compared with null-aware equality, so two instances with the same null fields
        // are equal; the list is compared by its own equals.
        return Intrinsics.areEqual(this.itemId, detailViewData.itemId) && Intrinsics.areEqual(this.name, detailViewData.name) && Intrinsics.areEqual(this.subtitle, detailViewData.subtitle) && Intrinsics.areEqual(this.description, detailViewData.description) && Intrinsics.areEqual(this.photo, detailViewData.photo) && Intrinsics.areEqual(this.scheduleItemList, detailViewData.scheduleItemList) && Intrinsics.areEqual(this.widgetCollectionKey, detailViewData.widgetCollectionKey);
    }

    @Override // items.FavoriteItem
    public final T getItemId() {
        return this.itemId;
    }

    @Override
    public final int hashCode() {
        T id = this.itemId;
        // Each field's hash is folded in with a factor of 31, and null counts as 0; for example,
        // an itemId hashing to 5 enters as 155 before the name is added.
        int nameHash = HashCodes.combine(this.name, (id == null ? 0 : id.hashCode()) * 31, 31);
        String str = this.subtitle;
        int subtitleHash = (nameHash + (str == null ? 0 : str.hashCode())) * 31;
        CharSequence charSequence = this.description;
        int descriptionHash = (subtitleHash + (charSequence == null ? 0 : charSequence.hashCode())) * 31;
        String str2 = this.photo;
        String key = this.widgetCollectionKey;
        // The list hash is folded in before the widget key, whose hash is added last without a
        // further multiply.
        return d_2.a(this.scheduleItemList, (descriptionHash + (str2 != null ? str2.hashCode() : 0)) * 31, 31) + (key != null ? key.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Fields appear in declaration order after the "DetailViewData(itemId=" prefix.
        StringBuilder sb = new StringBuilder("DetailViewData(itemId=");
        sb.append(this.itemId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", description=");
        sb.append((Object) this.description);
        sb.append(", photo=");
        sb.append(this.photo);
        sb.append(", scheduleItemList=");
        sb.append(this.scheduleItemList);
        sb.append(", widgetCollectionKey=");
        return d_2.c(sb, this.widgetCollectionKey, ")");
    }

    /** The schedule items the detail shows, as the detail screens read them. */
    public final List<ScheduleItemViewData> getItems() {
        // Returns the stored list itself, so callers see the same instance the constructor
        // received.
        return this.scheduleItemList;
    }
}
