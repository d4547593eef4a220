package analytics;

import android.os.Bundle;

/** Stands for Crashlytics' internal receiver of analytics events (it has no public class): one Bundle an event. */
public interface AnalyticsSink {

    void logEvent(Bundle event);
}
