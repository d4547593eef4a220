package secrets;

/** A secret a feature needs is not among the app's secrets. */
public final class SecretMissingException extends ConfigException {
    public SecretMissingException(String message) {
        super(message);
    }
}
