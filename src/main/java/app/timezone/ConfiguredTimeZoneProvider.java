/*
 * Supplies the zone named in the current core configuration and falls back to the component
 * resolver's default zone.
 */
package app.timezone;

import app.core.CoreConfigHolder;

import com.allevan.core.recipe.CoreConfiguration;

import fj.Intrinsics;

import geomap.CoroutineUtils;

import java.time.ZoneId;

public final class ConfiguredTimeZoneProvider implements TimeZoneProvider {

    public final CoreConfigHolder configHolder;

    public ConfiguredTimeZoneProvider(CoreConfigHolder coreConfigHolder) {
        Intrinsics.checkNotNullParameter(coreConfigHolder, "coreConfigHolder");
        this.configHolder = coreConfigHolder;
    }

    @Override
    public final ZoneId getTimeZone() {
        // The store is read on every call, so a configuration change takes effect on the next
        // lookup.
        CoreConfiguration config = (CoreConfiguration) this.configHolder.store.get();
        ZoneId zoneId = null;
        String tz = config != null ? config.timeZone : null;
        if (tz != null) {
            // ZoneId.of throws DateTimeException for an unknown or malformed id. Only a null id
            // reaches the fallback.
            zoneId = ZoneId.of(tz);
        }
        // Falls back to the resolver's zone when the configuration has none
        return zoneId == null ? CoroutineUtils.getComponentResolver().getTimeZone().toZoneId() : zoneId;
    }
}
