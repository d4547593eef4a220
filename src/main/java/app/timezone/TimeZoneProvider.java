/*
 * Abstracts where the app's current time zone comes from.
 */
package app.timezone;

import java.time.ZoneId;

public interface TimeZoneProvider {

    public ZoneId getTimeZone();

}
