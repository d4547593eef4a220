/*
 * Defines the two kinds of rows in the activity list, a card and a widget-collection holder, as
 * immutable value types with equality, hashing and toString over all their fields. Card also
 * exposes its id as a boxed Long through the FavoriteItem contract. Because isFavorite takes part
 * in equals and hashCode, two cards for the same item with different favorite flags are unequal,
 * which affects any collection that holds them.
 */
package activitylist;

import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView;

import favorites.FavoriteItem;

import hashing.HashCodes;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface ListItem {

    /**
     * Every field is final and set only by the constructor, so a changed value needs a new Card.
     */
    public static final class Card implements ListItem, FavoriteItem<Long> {
        public final long itemId;
        public final String name;
        public final Integer order;
        public final String photo;
        public final String subtitle;
        /**
         * Three states, null, FALSE or TRUE; code that tests for TRUE treats null as not a
         * favorite.
         */
        public final Boolean isFavorite;

        public Card(long itemId, String name, String subtitle, String photo, Integer order, Boolean isFavorite) {
            this.itemId = itemId;
            this.name = name;
            this.subtitle = subtitle;
            this.photo = photo;
            this.order = order;
            this.isFavorite = isFavorite;
        }

        @Override
        public final Long getItemId() {
            return Long.valueOf(this.itemId);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Card)) {
                return false;
            }
            Card card = (Card) obj;
            // Ids are compared as primitive longs, so two distinct Long objects with the same
            // number still match.
            if (getItemId().longValue() != card.getItemId().longValue()) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, card.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subtitle, card.subtitle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.photo, card.photo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.order, card.order)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.isFavorite, card.isFavorite)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Hashing starts from the id hash times 31 and folds in name through
            // HashCodes.combine; each later field adds its own hash, or 0 when null, and the
            // running sum is multiplied by 31.
            int nameHash = HashCodes.combine(this.name, getItemId().hashCode() * 31, 31);
            String subtitle = this.subtitle;
            int result = 0;
            int subtitleHash = (nameHash + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
            String photo = this.photo;
            int photoHash = (subtitleHash + (photo == null ? 0 : photo.hashCode())) * 31;
            Integer order = this.order;
            int orderHash = (photoHash + (order == null ? 0 : order.hashCode())) * 31;
            Boolean isFavorite = this.isFavorite;
            if (isFavorite != null) {
                result = isFavorite.hashCode();
            }
            // isFavorite is added last with no further multiply, so a null flag contributes 0 and
            // the result equals orderHash.
            return orderHash + result;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Card(itemId=");
            sb.append(getItemId());
            sb.append(", name=");
            sb.append(this.name);
            sb.append(", subtitle=");
            sb.append(this.subtitle);
            sb.append(", photo=");
            sb.append(this.photo);
            sb.append(", order=");
            sb.append(this.order);
            sb.append(", isFavorite=");
            sb.append(this.isFavorite);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Row holding a list of widgets under an int key; a null list is rejected at construction.
     */
    public static final class WidgetCollectionHolder implements ListItem {
        public final int key;
        public final List<WidgetCollectionView.WidgetItem> widgets;

        public WidgetCollectionHolder(int key, List<WidgetCollectionView.WidgetItem> widgets) {
            Intrinsics.checkNotNullParameter(widgets, "widgets");
            this.key = key;
            this.widgets = widgets;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WidgetCollectionHolder)) {
                return false;
            }
            WidgetCollectionHolder widgetCollectionHolder = (WidgetCollectionHolder) obj;
            if (this.key != widgetCollectionHolder.key) {
                return false;
            }
            // List equality compares element by element in order, so both the key and every widget
            // must match.
            if (!Intrinsics.areEqual(this.widgets, widgetCollectionHolder.widgets)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Key hash times 31 plus the list hash; for example key 2 with an empty list gives 2 *
            // 31 + 1 = 63, since an empty List hashes to 1.
            return this.widgets.hashCode() + ((Integer.hashCode(this.key) + 0) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("WidgetCollectionHolder(key=");
            sb.append(this.key);
            sb.append(", widgets=");
            sb.append(this.widgets);
            sb.append(')');
            return sb.toString();
        }
    }
}
