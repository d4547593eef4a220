/*
 * Checked error hierarchy for extraction failures. UnknownException wraps an arbitrary cause,
 * while WrongPasswordException has no cause and a fixed message.
 */
package app.zip;



public abstract class UnZipException extends Throwable {

    public UnZipException() {
        super((Throwable) null);
    }

    public UnZipException(Throwable cause) {
        super(cause);
    }

    public static final class UnknownException extends UnZipException {

        public UnknownException(Throwable cause) {
            super(cause);
        }

        @Override
        public final String getMessage() {
            // super.getMessage() is the cause's toString when a cause was given, so a null cause
            // puts the text null after the prefix.
            return "[UnZipException] UnknownException: " + super.getMessage();
        }
    }

    public static final class WrongPasswordException extends UnZipException {
        public WrongPasswordException() {
            super();
        }

        @Override
        public final String getMessage() {
            return "[UnZipException] Wrong password";
        }
    }
}
