/*
 * Checked exception base for provider failures, with a wrapping variant and a cause-less variant
 * for absent input data.
 */
package app.tickets;

public class ProviderException extends Exception {
    public ProviderException(Throwable cause) {
        super(cause);
    }

    public static final class WrappedException extends ProviderException {
        public WrappedException(Throwable cause) {
            super(cause);
        }
    }

    public static final class MissingDataException extends ProviderException {
        public MissingDataException() {
            super(null);
        }
    }
}
