/*
 * Callback for a reminder being set to a number of minutes or cleared.
 */
package app.reminders;

public interface ReminderCallback {

    void onReminderChanged(int minutes);

    void onReminderCleared();
}
