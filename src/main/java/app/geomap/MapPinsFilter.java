/*
 * Combiner used by GeoMapViewModel.visibleFeatures to pick the map features that pass both the
 * current filter and the current zoom. invoke copies the filter predicate and zoom level into a
 * new instance's L$0 and L$1 fields and runs invokeSuspend straight away. invokeSuspend walks
 * $mapData.features in order and keeps each feature that passes both checks, returning a new list
 * each time.
 */
package app.geomap;

import com.allevan.lorroren.filtering.FilteringPredicate;
import com.allevan.maps.geomap.data.MapData;

import kotlin.jvm.functions.Function3;

import geomap.CoroutineUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import kotlin.ranges.IntRange;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.allevan.maps.geomap.GeoMapViewModel$getMapPins$1", f = "GeoMapViewModel.kt", l = {}, m = "invokeSuspend")
public final class MapPinsFilter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final MapData $mapData;
    public FilteringPredicate.Predicate L$0;
    public Integer L$1;

    public MapPinsFilter(MapData mapData, Continuation<? super MapPinsFilter> continuation) {
        super(3, (Continuation) continuation);
        this.$mapData = mapData;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FilteringPredicate.Predicate filter = (FilteringPredicate.Predicate) obj;
        Integer num = (Integer) obj2;
        Continuation continuation = (Continuation) obj3;
        MapPinsFilter mapPinsFilter = new MapPinsFilter(this.$mapData, continuation);
        mapPinsFilter.L$0 = filter;
        mapPinsFilter.L$1 = num;
        return mapPinsFilter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FilteringPredicate.Predicate filter = this.L$0;
        Integer num = this.L$1;
        Iterable<MapData.Feature> features = (Iterable) this.$mapData.features;
        ArrayList arrayList = new ArrayList<>();
        for (Object item : features) {
            MapData.Feature feature = (MapData.Feature) item;
            Predicate<List<String>> predicate;
            boolean matchesFilter;
            // A missing filter, or a filter without a predicate, lets every feature through.
            if (filter != null && (predicate = filter.getPredicate()) != null) {
                matchesFilter = predicate.test(feature.properties.tags);
            } else {
                matchesFilter = true;
            }
            boolean inZoomRange;
            // A null zoom skips the zoom check entirely, so only the filter decides.
            if (num != null) {
                num.intValue();
                MapData.ZoomLevel zoomLevel = feature.properties.zoomLevel;
                Integer max;
                int maxZoom;
                if (zoomLevel != null && (max = zoomLevel.max) != null) {
                    maxZoom = max;
                } else {
                    // A missing max leaves the top of the range open.
                    maxZoom = Integer.MAX_VALUE;
                }
                Integer min;
                int minZoom;
                if (zoomLevel != null && (min = zoomLevel.min) != null) {
                    minZoom = min;
                } else {
                    // A missing min leaves the bottom open. For example, min 10 with no max keeps
                    // a feature at zoom 12 and drops it at zoom 8.
                    minZoom = Integer.MIN_VALUE;
                }
                // Both bounds are inclusive, so zoom 10 with min 10 is kept; if min is greater
                // than max the range is empty and the feature is dropped at any non-null zoom.
                inZoomRange = new IntRange(minZoom, maxZoom).contains(num);
            } else {
                inZoomRange = true;
            }
            // A pin is kept only when it passes the filter and is visible at the current zoom
            if (matchesFilter && inZoomRange) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }
}
