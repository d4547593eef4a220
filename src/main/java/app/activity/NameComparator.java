/*
 * Breaks ties left by an inner comparator by comparing ListItem.Card names lower-cased in the view
 * model's locale.
 */
package app.activity;

import com.allevan.event.activity.viewmodel.ActivitiesListViewModel;

import java.util.Comparator;

import activitylist.ListItem;

public final class NameComparator<T> implements Comparator {
   public final Comparator comparator;
   public final ActivitiesListViewModel viewModel;

   public NameComparator(PositionComparator positionComparator, ActivitiesListViewModel viewModel) {
      this.comparator = positionComparator;
      this.viewModel = viewModel;
   }

   @Override
   public final int compare(Object first, Object second) {
      int result = this.comparator.compare(first, second);
      // Names decide only when the inner result is zero. Example: two cards both with order 3,
      // named "Yoga" and "archery", put "archery" first. Both arguments must be Cards, or the
      // casts throw.
      if (result == 0) {
         ActivitiesListViewModel model = this.viewModel;
         String firstName = ((ListItem.Card) first).name.toLowerCase(model.locale);
         String secondName = ((ListItem.Card) second).name.toLowerCase(model.locale);
         result = kotlin.comparisons.ComparisonsKt.compareValues(firstName, secondName);
      }

      return result;
   }
}
