/*
 * Zero-argument function reference bound to a RemindersFragment under the name
 * openNotificationSettings. invoke builds an Intent with the action
 * android.settings.APP_NOTIFICATION_SETTINGS. It adds the app package name as the
 * android.provider.extra.APP_PACKAGE extra, then hands the fragment's context and the Intent to
 * a_2.a_3.b.
 */
package app.reminders2;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.reflect.KProperty;

import w.a_2;

public final class NotificationSettingsFunction extends FunctionReferenceImpl implements Function0 {
    public NotificationSettingsFunction(RemindersFragment receiver) {
        super(0, receiver, RemindersFragment.class, "openNotificationSettings", "openNotificationSettings()V", 0);
    }

    @Override 
    public final Object invoke() {
        RemindersFragment fragment = (RemindersFragment) this.receiver;
        KProperty<Object>[] d2 = RemindersFragment.$$delegatedProperties;
        Intent i2 = new Intent();
        i2.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        // requireContext throws IllegalStateException when the fragment is not attached, so the
        // package name always comes from an attached context.
        i2.putExtra("android.provider.extra.APP_PACKAGE", fragment.requireContext().getPackageName());
        Context context = fragment.getContext();
        // When there is no context, the call fails with an IllegalStateException that names the
        // fragment.
        if (context != null) {
            Object obj = w.a_2.a;
            a_2.a_3.b(context, i2, null);
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
    }
}
