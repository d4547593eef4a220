/*
 * Builds the activity rows for a list screen from a list of ContentActivity objects. Each activity
 * becomes a ListItem.Card with a localized name and subtitle and a favorite flag, and the cards
 * are ordered by their order value, then by lower-cased name. In MY_FAVORITES filtering mode,
 * cards that are not favorites are dropped. Widget collection holders, grouped once and cached on
 * the view model, are then spliced in at their section positions. invoke must run first, since it
 * makes a fresh instance and stores the content list that invokeSuspend reads.
 */
package app.activity;

import activitylist.ListItem;

import kotlin.collections.CollectionsKt;

import com.allevan.event.activity.content.ContentActivity;
import app.localization.Translator;
import app.utils.ProjectSwitchingMapper;

import com.allevan.event.activity.viewmodel.ActivitiesListViewModel;
import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;

import kotlin.jvm.functions.Function3;

import fj.Intrinsics;

import geomap.CoroutineUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.ranges.IntRange;

import kotlin.Unit;

import ui.o_2;
import ui.u;

import kotlin.coroutines.Continuation;

import favorites.FavoritesCollection;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.allevan.event.activity.viewmodel.ActivitiesListViewModel$getActivityItemsAlphabetically$1", f = "ActivitiesListViewModel.kt", l = {}, m = "invokeSuspend")
public final class AlphabeticalActivityItems extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Provides the translator (storage), the favorites collection (clock), the locale for name
    // ordering, the filtering mode and the cached widget grouping.
    public final ActivitiesListViewModel viewModel;
    // When null, no widget holders are inserted into the result.
    public final List<WidgetCollectionCellLayoutData> cellLayoutData;
    // Set by invoke from its second argument; every element must be a ContentActivity or the cast
    // in the loop throws.
    public List items;

    public AlphabeticalActivityItems(ActivitiesListViewModel viewModel, List<WidgetCollectionCellLayoutData> cellLayoutData, Continuation<? super AlphabeticalActivityItems> completion) {
        super(3, (Continuation) completion);
        this.viewModel = viewModel;
        this.cellLayoutData = cellLayoutData;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Set filters = (Set) p1;
        List contentItems = (List) p2;
        Continuation continuation = (Continuation) p3;
        AlphabeticalActivityItems activityItemsAlphabeticalList = new AlphabeticalActivityItems(this.viewModel, this.cellLayoutData, continuation);
        activityItemsAlphabeticalList.items = (List) p2;
        return activityItemsAlphabeticalList.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int index = 0;
        CoroutineUtils.throwOnFailure(obj);
        Iterable contentItems = (Iterable) (List) this.items;
        ArrayList items = new ArrayList<>(o_2.W(contentItems, 10));
        Iterator iterator = contentItems.iterator();
        ActivitiesListViewModel model;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // model is assigned before the exit check, so it is set after the loop even for an
            // empty content list, and every later step uses it.
            model = this.viewModel;
            if (!hasNext) {
                break;
            }
            ContentActivity eventActivity = (ContentActivity) iterator.next();
            Translator localizationService = model.storage;
            Intrinsics.e(eventActivity, "<this>");
            Intrinsics.e(localizationService, "localizationService");
            FavoritesCollection<Long> myActivitiesManager = model.clock;
            Intrinsics.e(myActivitiesManager, "myActivitiesManager");
            // The subtitle is localized only when present, otherwise the card gets null; the
            // favorite flag comes from whether clock contains the activity id.
            items.add(new ListItem.Card(eventActivity.getId(), ProjectSwitchingMapper.localize(localizationService, eventActivity.getName()), eventActivity.getSubtitle() == null ? null : ProjectSwitchingMapper.localize(localizationService, eventActivity.getSubtitle()), u.n0(eventActivity.getPhotos()), eventActivity.getOrder(), Boolean.valueOf(myActivitiesManager.containsId(Long.valueOf(eventActivity.getId())))));
        }
        // PositionComparator compares order values through wi.a_2, and NameComparator compares
        // lower-cased names when that gives zero; both cast to Card, which holds because every row
        // here was built as a Card.
        Collection sortedWith = (Collection) u.F0(items, new NameComparator<>(new PositionComparator<>(new wi.a_2()), model));
        ArrayList arrayList = u.J0(sortedWith);
        if (model.filteringHandler.getMode() == FilteringHandler.Mode.MY_FAVORITES) {
            kotlin.collections.IntIterator it = new IntRange(0, CollectionsKt.getLastIndex(arrayList)).iterator();
            int kept = 0;
            // In favorites mode only non-card items and favorite cards are kept, compacted in place
            while (it.hasNext()) {
                int key = it.nextInt();
                Object o = arrayList.get(key);
                ListItem listItem = (ListItem) o;
                Intrinsics.e(listItem, "it");
                ListItem.Card cardItem = listItem instanceof ListItem.Card ? (ListItem.Card) listItem : null;
                // True only for a Card that clock does not report as favorite; kept is the next
                // write slot, and an entry is copied only after a gap opens.
                Boolean valueOf = Boolean.valueOf(cardItem != null ? !model.clock.isFavorite(cardItem) : false);
                if (!valueOf.booleanValue()) {
                    if (kept != key) {
                        arrayList.set(kept, o);
                    }
                    kept++;
                }
            }
            // Drops the stale tail from the end down to kept; for example, with five rows and
            // three kept, indices 4 then 3 are removed.
            if (kept < arrayList.size()) {
                int min = kept;
                int max = CollectionsKt.getLastIndex(arrayList);
                if (min <= max) {
                    while (true) {
                        arrayList.remove(max);
                        if (max == min) {
                            break;
                        }
                        max--;
                    }
                }
            }
        }
        if (arrayList.size() > 0) {
            List<WidgetCollectionCellLayoutData> list = this.cellLayoutData;
            if (list != null) {
                LinkedHashMap linkedHashMap = model.widgetsBySection;
                // Computed from cellLayoutData and model.dataSource on first need, then reused
                // from the view model on later calls.
                if (linkedHashMap == null) {
                    linkedHashMap = ProjectSwitchingMapper.groupWidgetsByCell(list, model.dataSource);
                    model.widgetsBySection = linkedHashMap;
                }
                Iterator iterator2 = linkedHashMap.entrySet().iterator();
                while (iterator2.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator2.next();
                    // index counts the holders already inserted, each of which shifted later rows
                    // down. Example: keys 2 then 5 over eight rows place holders at 2 and at 5 + 1
                    // = 6.
                    int section = ((Number) entry.getKey()).intValue() + index++;
                    ListItem.WidgetCollectionHolder value = new ListItem.WidgetCollectionHolder(((Number) entry.getKey()).intValue(), (List) entry.getValue());
                    // A section at or past the current size is appended instead, so no insert goes
                    // out of range.
                    if (arrayList.size() > section) {
                        arrayList.add(section, value);
                    } else {
                        arrayList.add(value);
                    }
                }
            }
        }
        return arrayList;
    }

}
