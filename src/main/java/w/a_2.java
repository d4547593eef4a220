package w;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/** Stands for androidx.core.content.ContextCompat (a is its lock, a_3 and e_2 its API-level helpers). */
public final class a_2 {

    public static final Object a = new Object();

    private a_2() {
    }

    /** Stands for ContextCompat's startActivity helper. */
    public static final class a_3 {

        private a_3() {
        }

        public static void b(Context context, Intent intent, Bundle options) {
            ContextCompat.startActivity(context, intent, options);
        }
    }

    /** Stands for ContextCompat's API 24 helper. */
    public static final class e_2 {

        private e_2() {
        }

        public static Context a(Context context) {
            return ContextCompat.createDeviceProtectedStorageContext(context);
        }
    }
}
