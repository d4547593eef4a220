package app.location2;

import java.util.List;

import app.location.permissions.RegionsContinuation;

import kotlin.Unit;

public interface RegionStore {
    /**
     * Continuation-passing form: the result may be a value or a suspension marker.
     */
    Object storeRegions(List regions, RegionsContinuation continuation);

    Unit onUpdated(int param, boolean callback);
}
