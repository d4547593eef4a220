package analytics.event;

import analytics.EventReceiver;
import tracking.Event;

/**
 * An EventReceiver that can also be handed single tracking events through send.
 */
public interface EventSink extends EventReceiver {
    void send(Event event);
}
