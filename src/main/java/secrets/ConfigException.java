package secrets;

/** The app's configuration lacks something a feature needs, such as one of its secrets. */
public class ConfigException extends RuntimeException {
    public ConfigException(String message) {
        super(message);
    }
}
