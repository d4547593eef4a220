package analytics.event;

import analytics.provider.AnalyticsProvider;

/**
 * An event that can be handed to an analytics provider through send.
 */
public interface EventSink {
    void send(AnalyticsProvider provider);
}
