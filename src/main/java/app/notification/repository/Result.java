/*
 * Outcome type with three shapes: the Success singleton, a Failure carrying a non-null Throwable,
 * and the Pending singleton.
 */
package app.notification.repository;

import fj.Intrinsics;

public abstract class Result {
    /** Done: registered, or nothing to register. */
    public static final Result Success = new Result() { @Override public String toString() { return "Success"; } };

    public static final class Failure extends Result {
        public final Throwable error;

        public Failure(Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        /**
         * Two failures are equal when their errors are equal by the errors' own equals, and
         * hashCode comes from the same error, which keeps the two consistent.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            Failure failure = (Failure) obj;
            return Intrinsics.areEqual(this.error, failure.error);
        }

        @Override
        public final int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public final String toString() {
            return "Failure(error=" + this.error + ")";
        }
    }

    public static final class Pending extends Result {
        /**
         * Pending keeps Object's equals and toString, so it compares by identity.
         */
        public static final Pending INSTANCE = new Pending();
    }
}
