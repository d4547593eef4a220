package secrets;

import java.util.Collections;
import java.util.Map;

/** The API keys the app ships with, by name ("calrerelApi", "notificationInboxApi"). */
public final class SecretsProvider {
    public final Map<String, String> values;

    public SecretsProvider(Map<String, String> values) {
        this.values = Collections.unmodifiableMap(values);
    }
}
