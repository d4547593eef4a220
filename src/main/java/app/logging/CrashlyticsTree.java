/*
 * Logging sink that forwards each message, and any throwable, to the component registered for e_2.
 * It throws NullPointerException when that component is absent. The tag is prefixed to the message
 * with no separator and submitted with a time measured from core.d. A throwable is submitted
 * separately with the current time and thread.
 */
package app.logging;

import e5.d_2;
import fj.Intrinsics;
import hi.c_2;
import m5.e_2;
import q5.h_2;
import q5.q_2;
import q5.r_2;
import q5.u;
import q5.y_2;

public final class CrashlyticsTree extends c_2 {
    @Override
    public final void c(fi.a_2 priority, String message, String tag, Throwable t) {
        Intrinsics.e(message, "message");
        e_2 crashlytics = d_2.c().b(e_2.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        // A null tag becomes empty; tag "Net" with message "down" gives "Netdown".
        if (tag == null) {
            tag = "";
        }
        String log = tag + message;
        y_2 core = crashlytics.a;
        // This is an offset from core.d, not an absolute timestamp.
        long currentTimeMillis = System.currentTimeMillis() - core.d;
        u controller = core.g;
        controller.d.a(new q_2(controller, currentTimeMillis, log));
        if (t != null) {
            // The component is looked up again for the throwable and checked the same way.
            e_2 crashlytics2 = d_2.c().b(e_2.class);
            if (crashlytics2 == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            u controller2 = crashlytics2.a.g;
            Thread currentThread = Thread.currentThread();
            controller2.d.a(new h_2(new r_2(controller2, System.currentTimeMillis(), t, currentThread)));
        }
    }
}
