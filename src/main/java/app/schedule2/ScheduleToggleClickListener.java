/*
 * Click handler that toggles a schedule item in the MySchedule favorites collection, checking
 * membership by item id. A present item is removed and a remove event is sent. An absent item is
 * added, prompter.showIfNotShown is called with the configured prompt text, and an add event is
 * sent. Each dependency is fetched from the root scope at click time rather than kept in fields.
 */
package app.schedule2;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.allevan.event.recipe.EventConfiguration;
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData;

import app.reminders2.ReminderPermissionPrompter;
import app.utils.CallResult;
import app.utils.CoreUtils;

import injection.ParametersHolder;

import kotlin.jvm.functions.Function1;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import geomap.CoroutineUtils;

import java.util.Arrays;

import recipe.SettingsStore;

import kotlin.Unit;

import favorites.FavoritesCollection;

public final class ScheduleToggleClickListener extends Lambda implements Function1 {
    public final ScheduleItemViewData item;
    public final String screenName;
    public final Fragment fragment;

    public ScheduleToggleClickListener(ScheduleItemViewData item, String screenName, Fragment fragment) {
        super(1);
        this.item = item;
        this.screenName = screenName;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object view) {
        Intrinsics.e((View) view, "it");
        // Resolved with the MySchedule qualifier, so the toggle acts on that named collection
        // only.
        FavoritesCollection collection = (FavoritesCollection) CallResult.unwrap(CoroutineUtils.getRootScope().get(Reflection.a(FavoritesCollection.class), "MySchedule", new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        String string = this.item.name;
        // The decision uses the collection's current id set, so a second click on the same item
        // undoes the first.
        if (collection.getItemIds().contains(this.item.getItemId())) {
            collection.remove(this.item);
            CoreUtils.applyToService(CoroutineUtils.getRootScope(), new RemoveMyScheduleAnalytics(this.item.getItemId(), this.screenName, string));
        } else {
            collection.add(this.item);
            ReminderPermissionPrompter prompter = (ReminderPermissionPrompter) CallResult.unwrap(CoroutineUtils.getRootScope().get(Reflection.a(ReminderPermissionPrompter.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
            EventConfiguration configuration = (EventConfiguration) ((SettingsStore) CallResult.unwrap(CoroutineUtils.getRootScope().get(Reflection.a(SettingsStore.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))))).configuration.current();
            EventConfiguration.Reminders reminders;
            String permissionPrompt;
            // Null is handed to the prompter when either the current configuration or its
            // reminders section is null.
            if (configuration != null && (reminders = configuration.reminders) != null) {
                permissionPrompt = reminders.permissionPrompt;
            } else {
                permissionPrompt = null;
            }
            prompter.showIfNotShown(this.fragment, permissionPrompt);
            // Analytics are sent only after the collection has changed, using the item name read
            // before the toggle.
            CoreUtils.applyToService(CoroutineUtils.getRootScope(), new AddMyScheduleAnalytics(this.item.getItemId(), this.screenName, string));
        }
        return Unit.INSTANCE;
    }
}
