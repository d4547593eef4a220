/*
 * Compares two ListItem.Card values by their nullable order field and hands the Integer pair to
 * the wrapped comparator, which decides how nulls and equal values rank.
 */
package app.activity;

import activitylist.ListItem;

import java.util.Comparator;

public final class PositionComparator<T> implements Comparator {
   public final Comparator comparator;

   public PositionComparator(wi.a_2 orderComparator) {
      this.comparator = orderComparator;
   }

   @Override
   public final int compare(Object first, Object second) {
      Integer firstOrder = ((ListItem.Card) first).order;
      Integer secondOrder = ((ListItem.Card) second).order;
      return this.comparator.compare(firstOrder, secondOrder);
   }
}
