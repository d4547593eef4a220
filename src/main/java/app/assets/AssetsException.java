/*
 * Two fixed-message Throwables report asset access without a configuration or without any
 * placeholder; they extend Throwable directly rather than Exception, so they are checked and carry
 * no cause.
 */
package app.assets;

public abstract class AssetsException extends Throwable {
    public AssetsException() {
        super((Throwable) null);
    }

    public static final class NoConfigurationException extends AssetsException {
        @Override
        public final String getMessage() {
            return "[AssetsManager] Can't access assets without configuration.";
        }
    }

    public static final class NoPlaceholderException extends AssetsException {
        @Override
        public final String getMessage() {
            return "[AssetsManager] Can't find any placeholder.";
        }
    }
}
