/*
 * Turns a list of performers into the rows of a sorted performer list, optionally with widget
 * sections mixed in. invoke builds a fresh lambda per call, stores the performer list in it and
 * runs invokeSuspend at once. invokeSuspend filters to favourites when that mode is on and maps
 * each performer to a localized PerformerListItem. It then sorts by order and then by lower-cased
 * name through the two nested comparators, and finally inserts PerformerSection rows using a
 * widget map cached on the view model.
 */
package app.performers3;

import geomap.CoroutineUtils;

import app.utils.ProjectSwitchingMapper;

import com.allevan.event.performers.Performer;
import com.allevan.event.performers.viewmodel.PerformersListViewModel;
import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;

import kotlin.jvm.functions.Function3;

import fj.Intrinsics;

import app.localization.Translator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import j5.ArchiveErrors;

import app.performers2.StoreDelegate;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import collections.DescriptorResolver;

import wi.ComparatorAdapter;

import kotlin.coroutines.Continuation;

import favorites.FavoritesCollection;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Takes three arguments, of which only the second (the performer list) and third (the
 * continuation) are used; $layoutData and this$0 are captured when the lambda is built.
 */
@DebugMetadata(c = "com.allevan.event.performers.viewmodel.PerformersListViewModel$getPerformerItemsAlphabetically$1", f = "PerformersListViewModel.kt", l = {}, m = "invokeSuspend")
public final class PerformersListViewModel$getPerformerItemsAlphabetically$1 extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List performers;
    public final List<WidgetCollectionCellLayoutData> $layoutData;
    public final PerformersListViewModel this$0;

    public PerformersListViewModel$getPerformerItemsAlphabetically$1(List<WidgetCollectionCellLayoutData> list, PerformersListViewModel performersListViewModel, Continuation<? super PerformersListViewModel$getPerformerItemsAlphabetically$1> continuation) {
        super(3, (Continuation) continuation);
        this.$layoutData = list;
        this.this$0 = performersListViewModel;
    }

    // Never suspends: the new copy runs invokeSuspend straight away with Unit and hands back the
    // finished list.
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final List list = (List) o2;
        final Continuation continuation = (Continuation) o3;
        final PerformersListViewModel$getPerformerItemsAlphabetically$1 performersListViewModel$getPerformerItemsAlphabetically$1 = new PerformersListViewModel$getPerformerItemsAlphabetically$1(this.$layoutData, this.this$0, continuation);
        performersListViewModel$getPerformerItemsAlphabetically$1.performers = list;
        return performersListViewModel$getPerformerItemsAlphabetically$1.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        final List list = this.performers;
        final ArrayList originalPerformers = new ArrayList();
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            boolean b;
            // The mode is read again for each performer. In MY_FAVORITES mode only performers
            // whose id is in focusedLabel are kept; in any other mode every performer passes.
            if (this.this$0.filteringHandler.getMode() == FilteringHandler.Mode.MY_FAVORITES) {
                b = this.this$0.focusedLabel.contains(((Performer) next).getId());
            }
            else {
                b = true;
            }
            if (b) {
                originalPerformers.add(next);
            }
        }
        // Sized from the filtered list, with 10 as the fallback when a size cannot be taken.
        final Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(originalPerformers, 10));
        for (final Performer performer : (ArrayList<Performer>) originalPerformers) {
            final Translator tracker = this.this$0.tracker;
            Intrinsics.checkNotNullParameter(performer, "<this>");
            Intrinsics.checkNotNullParameter(tracker, "localizationService");
            final FavoritesCollection<String> favorites = this.this$0.focusedLabel;
            Intrinsics.checkNotNullParameter(favorites, "favoritesManager");
            // Name and subtitle are both localized through the tracker; a null subtitle stays
            // null.
            final String localize = ProjectSwitchingMapper.localize(tracker, performer.getName());
            final String subtitle = performer.getSubtitle();
            String localized;
            if (subtitle != null) {
                localized = ProjectSwitchingMapper.localize(tracker, subtitle);
            }
            else {
                localized = null;
            }
            // The favourite flag is looked up in focusedLabel for every item whatever the filter
            // mode, so items shown outside favourites mode still carry it.
            collection.add(new StoreDelegate.PerformerListItem(performer.getId(), localize, localized, DescriptorResolver.toList(performer.getPhotos()), performer.getOrder(), Boolean.valueOf(favorites.contains(performer.getId()))));
        }
        final ComparatorAdapter comparatorAdapter = new ComparatorAdapter<>();
        final SortIndexComparator sortIndexComparator = new SortIndexComparator(comparatorAdapter);
        // Items sort by their order field first, through SortIndexComparator, and only ties fall
        // back to the lower-cased names. The result is copied into a mutable list so sections can
        // be inserted.
        final ArrayList items = DescriptorResolver.toMutableList((Collection) DescriptorResolver.sortedWith(collection, new NameComparator(sortIndexComparator, this.this$0)));
        // An empty result gets no sections, and a null layoutData leaves the list exactly as
        // sorted.
        if (items.size() > 0) {
            final List<WidgetCollectionCellLayoutData> layoutData = this.$layoutData;
            if (layoutData != null) {
                LinkedHashMap widgetsByPosition = this.this$0.widgetsByPosition;
                // The grouped widget map is built once and kept on the view model. Later calls
                // reuse it even if they pass a different layoutData.
                if (widgetsByPosition == null) {
                    widgetsByPosition = ProjectSwitchingMapper.groupWidgetsByCell(layoutData, this.this$0.dataSource);
                    this.this$0.widgetsByPosition = widgetsByPosition;
                }
                // each section goes to its position, shifted by the sections inserted before it
                int n = 0;
                // Example: with 7 items and map keys 2 then 5, the first section goes in at index
                // 2 (n = 0), making 8 items. The second goes in at 5 + 1 = 6. A key past the end,
                // such as 20, appends its section instead.
                for (final Map.Entry entry : (Set<Map.Entry>) widgetsByPosition.entrySet()) {
                    final int position = ((Number) entry.getKey()).intValue();
                    final int nextCount = n + 1;
                    final int index = position + n;
                    // The section carries its map key and the widget list grouped under that key.
                    final StoreDelegate.PerformerSection performerSection = new StoreDelegate.PerformerSection(((Number) entry.getKey()).intValue(), (List) entry.getValue());
                    if (items.size() > index) {
                        items.add(index, performerSection);
                    }
                    else {
                        items.add(performerSection);
                    }
                    n = nextCount;
                }
            }
        }
        return items;
    }


    // Orders items by the delegate first. Only when it returns 0 are the names compared, each
    // lower-cased with the view model's locale so that case alone does not separate names.
    public static final class NameComparator<T> implements Comparator {
        public final Comparator delegate;
        public final PerformersListViewModel viewModel;

        public NameComparator(SortIndexComparator sortIndexComparator, PerformersListViewModel performersListViewModel) {
            this.delegate = sortIndexComparator;
            this.viewModel = performersListViewModel;
        }

        @Override
        public final int compare(final Object t, final Object t2) {
            int n;
            if ((n = this.delegate.compare(t, t2)) == 0) {
                final String lowerCase = ((StoreDelegate.PerformerListItem)t).name.toLowerCase(this.viewModel.locale);
                Intrinsics.checkNotNullExpressionValue((Object)lowerCase, "this as java.lang.String).toLowerCase(locale)");
                final String lowerCase2 = ((StoreDelegate.PerformerListItem)t2).name.toLowerCase(this.viewModel.locale);
                Intrinsics.checkNotNullExpressionValue((Object)lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                n = ArchiveErrors.compareValues(lowerCase, lowerCase2);
            }
            return n;
        }
    }

    // Compares two PerformerListItems by their order fields through the given ComparatorAdapter;
    // how null or equal orders rank is left to that adapter.
    public static final class SortIndexComparator<T> implements Comparator {
        public final Comparator delegate;

        public SortIndexComparator(ComparatorAdapter comparatorAdapter) {
            this.delegate = comparatorAdapter;
        }

        @Override
        public final int compare(final Object t, final Object t2) {
            return this.delegate.compare(((StoreDelegate.PerformerListItem)t).order, ((StoreDelegate.PerformerListItem)t2).order);
        }
    }
}
