/*
 * Zero-argument function that passes the captured regions to the sink's addRegions with a null
 * second argument and returns Unit.
 */
package app.location2;

import com.allevan.core.location.recipe.Region;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import app.geofencing.RegionSink;

import kotlin.Unit;

public final class RegionsNotEmptyAction extends Lambda implements Function0 {
    public final List<Region> regions;
    public final RegionSink sink;

    public RegionsNotEmptyAction(final List<Region> regions, final RegionSink sink) {
        super(0);
        this.regions = regions;
        this.sink = sink;
    }

    @Override
    public final Object invoke() {
        // An empty list skips the sink call entirely.
        if (!this.regions.isEmpty()) {
            this.sink.addRegions(this.regions, null);
        }
        return Unit.INSTANCE;
    }
}
