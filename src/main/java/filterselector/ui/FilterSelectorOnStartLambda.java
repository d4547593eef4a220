/*
 * Runs when the filter selector starts with a set of filter data, turning the data for the
 * selector's chosen ids into adapter rows and showing them. For each id in order it takes that
 * id's item list from the data map. Titles become header rows, and options become option rows
 * carrying the label, active flag and tap callback. The result is submitted to the selector's
 * adapter, and then the data's clear callback is stored on the selector. invoke builds a fresh
 * instance through create before running the body.
 */
package filterselector.ui;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import collections.CollectionUtilsKt;
import kotlin.collections.EmptyList;

import geomap.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.NoWhenBranchMatchedException;

import app.filter.FilterSelectorData;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.allevan.lorroren.filtering.filterselector.ui.FilterSelector$onStart$1$1$1", f = "FilterSelector.kt", l = {}, m = "invokeSuspend")
public final class FilterSelectorOnStartLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FilterSelector filterSelector;
    public final FilterSelectorData filters;

    public FilterSelectorOnStartLambda(FilterSelector filterSelector, FilterSelectorData filterSelectorData, Continuation<? super FilterSelectorOnStartLambda> continuation) {
        super(2, (Continuation) continuation);
        this.filterSelector = filterSelector;
        this.filters = filterSelectorData;
    }

    @Override
    public final Object invoke(Object obj, Object obj0) {
        return ((FilterSelectorOnStartLambda) create((CoroutineScope) obj, (Continuation) obj0)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return (Continuation) new FilterSelectorOnStartLambda(this.filterSelector, this.filters, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FilterSelector selector = this.filterSelector;
        List<String> ids = selector.ids;
        // ids must have been set on the selector before this runs; otherwise this throws an
        // uninitialized-property error.
        if (ids == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ids");
            throw null;
        }
        FilterSelectorData filterSelectorData = this.filters;
        Map<String, List<FilterSelectorData.FilterItem>> map = filterSelectorData.filters;

        ListAdapter listAdapter = selector.listAdapter;
        listAdapter.getClass();
        Intrinsics.checkNotNullParameter(map, "filters");
        // Collect the items of every selected filter id, in order.
        Iterable<java.lang.String> iterable = ids;
        ArrayList x = new ArrayList();
        for (java.lang.String s : iterable) {
            List list = map.get(s);
            // An id with no entry in the map contributes nothing, and an id listed twice adds its
            // items twice. For ids [a, b], with a mapped to [Title T, Option X] and b absent, x
            // becomes [T, X].
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            CollectionUtilsKt.addAll((Iterable) list, x);
        }
        // Presized to the number of gathered items, since each one produces exactly one row.
        ArrayList collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(x, 10));
        for (FilterSelectorData.FilterItem filterItem : (ArrayList<FilterSelectorData.FilterItem>) x) {
            FilterOptionItem item;
            if (filterItem instanceof FilterSelectorData.FilterItem.Title) {
                item = new FilterOptionItem.HeaderItem(((FilterSelectorData.FilterItem.Title) filterItem).title);
            } else {
                if (!(filterItem instanceof FilterSelectorData.FilterItem.Option)) {
                    // Only Title and Option are handled, and any other item type throws.
                    throw new NoWhenBranchMatchedException();
                }
                FilterSelectorData.FilterItem.Option option = (FilterSelectorData.FilterItem.Option) filterItem;
                item = new FilterOptionItem.OptionItem(option.label, option.isActive, option.onTap);
            }
            collection.add(item);
        }
        listAdapter.submitList(collection);
        // The clear callback is assigned after the list is submitted, replacing any earlier one.
        selector.onClearTap = filterSelectorData.onClearTap;
        return Unit.INSTANCE;
    }
}
