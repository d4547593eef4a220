/*
 * Holds analytics event names, each built on demand by a supplier. Each public field wraps the
 * shared instance of one no-argument supplier, and that supplier's invoke returns a new EventName
 * with a fixed path, such as fan_scan/checkin_success, every time it runs.
 */
package app.events;

import analytics.event.EventName;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ti.k;

public final class AnalyticsEvents {

    /**
     * Each field holds a supplier instance rather than an EventName, so no name object exists
     * until that supplier's invoke is called.
     */
    public static final k checkinSuccess = new k<>(CheckinSuccessSupplier.instance);
    public static final k checkinFailure = new k<>(CheckinFailureSupplier.instance);
    public static final k pelvaliaRegistration = new k<>(PelvaliaRegistrationSupplier.instance);

    static {
        // Built but never stored.
        new k<>(DeeplinkEventSupplier.instance);
    }

    /**
     * Each supplier class keeps one shared instance in a static field, and its constructor passes
     * arity 0 to Lambda.
     */
    public static final class DeeplinkEventSupplier extends Lambda implements Function0 {
        public static final DeeplinkEventSupplier instance = new DeeplinkEventSupplier();

        public DeeplinkEventSupplier() { super(0); }

        /**
         * Builds a new EventName on every call instead of caching one, so two calls give two
         * distinct objects with the same name.
         */
        @Override public final Object invoke() { return new EventName("deeplink"); }
    }

    public static final class CheckinFailureSupplier extends Lambda implements Function0 {
        public static final CheckinFailureSupplier instance = new CheckinFailureSupplier();

        public CheckinFailureSupplier() { super(0); }

        @Override public final Object invoke() { return new EventName("fan_scan/checkin_failure"); }
    }

    public static final class CheckinSuccessSupplier extends Lambda implements Function0 {
        public static final CheckinSuccessSupplier instance = new CheckinSuccessSupplier();

        public CheckinSuccessSupplier() { super(0); }

        @Override public final Object invoke() { return new EventName("fan_scan/checkin_success"); }
    }

    public static final class PelvaliaRegistrationSupplier extends Lambda implements Function0 {
        public static final PelvaliaRegistrationSupplier instance = new PelvaliaRegistrationSupplier();

        public PelvaliaRegistrationSupplier() { super(0); }

        @Override public final Object invoke() { return new EventName("pelvalia_registration"); }
    }
}
