/*
 * Builds the row list for the locations screen as a suspend lambda. invoke creates a fresh
 * instance that carries the filtering predicate, and invokeSuspend runs the body. The body asks
 * the view model's repository for matching locations and turns each entry into a localized item.
 * It then splices cell sections into that list at their cell positions; the sections are grouped
 * from the given cells and cached on the view model.
 */
package app.filtering;

import geomap.CoroutineUtils;

import app.localization.Translator;
import app.locationlist.LocationListItems;
import app.utils.ProjectSwitchingMapper;

import com.allevan.lorroren.filtering.FilteringPredicate;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;
import com.allevan.maps.recipe.LocationDetailConfigurationData;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import collections.DescriptorResolver;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.allevan.maps.locationlist.LocationListViewModel$getLocationItemsAlphabetically$1", f = "LocationListViewModel.kt", l = {}, m = "invokeSuspend")
public final class LocationItemsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the predicate handed to create. It is typed Object, is cast back to
    // FilteringPredicate.Predicate in invokeSuspend, and may be null.
    public Object filteringPredicate;
    public final LocationListViewModel viewModel;
    public final List<WidgetCollectionCellLayoutData> cells;

    public LocationItemsContinuation(LocationListViewModel viewModel, List<WidgetCollectionCellLayoutData> cells, Continuation<? super LocationItemsContinuation> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.cells = cells;
    }

    @Override
    public final Object invoke(Object predicate, Object completion) {
        // Each call builds a new instance through create rather than reusing this one, so the
        // stored predicate belongs only to that run.
        return ((LocationItemsContinuation) (Object) create((FilteringPredicate.Predicate) predicate, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        LocationItemsContinuation continuation = new LocationItemsContinuation(viewModel, cells, (Continuation) completion);
        continuation.filteringPredicate = value;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any work starts.
        CoroutineUtils.throwOnFailure(result);
        FilteringPredicate.Predicate filteringPredicate = (FilteringPredicate.Predicate) this.filteringPredicate;
        LocationListViewModel viewModel = this.viewModel;
        // A null predicate is passed on as null rather than skipped. Items are added in the
        // returned map's iteration order, which decides row order.
        Map allLocations = viewModel.mainRepository.filterLocations(filteringPredicate != null ? filteringPredicate.getPredicate() : null, true);
        ArrayList locationItems = new ArrayList<>(allLocations.size());
        for (Map.Entry entry : (Set<Map.Entry>) allLocations.entrySet()) {
            String code = (String) entry.getKey();
            String nameKey = ((LocationDetailConfigurationData) entry.getValue()).name;
            Translator resourceProvider = viewModel.resourceProvider;
            String name = ProjectSwitchingMapper.localize(resourceProvider, nameKey);
            String subtitleKey = ((LocationDetailConfigurationData) entry.getValue()).subtitle;
            // Subtitle and image stay null when their source fields are null, so no translation or
            // join is attempted for them.
            String subtitle = subtitleKey != null ? ProjectSwitchingMapper.localize(resourceProvider, subtitleKey) : null;
            List<String> images = ((LocationDetailConfigurationData) entry.getValue()).images;
            String image = images != null ? DescriptorResolver.joinToString(images) : null;
            locationItems.add(new LocationListItems.LocationItem(code, name, subtitle, image));
        }
        ArrayList list = DescriptorResolver.toMutableList(locationItems);
        // An empty result gets no sections at all, and a null cells list also leaves the items as
        // they are.
        if (list.size() > 0) {
            List<WidgetCollectionCellLayoutData> cells = this.cells;
            if (cells != null) {
                LinkedHashMap widgetsByCell = viewModel.cachedWidgets;
                // The grouping is computed once and stored on the view model. Later runs reuse it
                // even if they were given a different cells list.
                if (widgetsByCell == null) {
                    widgetsByCell = ProjectSwitchingMapper.groupWidgetsByCell(cells, viewModel.widgetRegistry);
                    viewModel.cachedWidgets = widgetsByCell;
                }
                int index = 0;
                for (Map.Entry entry : (Set<Map.Entry>) widgetsByCell.entrySet()) {
                    int cell = ((Number) entry.getKey()).intValue();
                    int insertedCellsCount = index + 1;
                    // each earlier inserted section shifts the target position by one
                    int position = cell + index;
                    LocationListItems.CellSection itemsSection = new LocationListItems.CellSection(((Number) entry.getKey()).intValue(), (List) entry.getValue());
                    // Example: sections for cells 2 and 5 in a list of 10 items go to index 2,
                    // then index 6. A position at or past the end, such as cell 5 with only 3
                    // items, appends the section instead.
                    if (list.size() > position) {
                        list.add(position, itemsSection);
                    } else {
                        list.add(itemsSection);
                    }
                    index = insertedCellsCount;
                }
            }
        }
        return list;
    }
}
