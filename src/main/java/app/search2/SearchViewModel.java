/*
 * Collects search entries from the given providers once, at construction, and pairs them with a
 * query string state. Each provider key is resolved to a SearchProvider through the shared
 * component resolver, and that provider is asked to search with its encoded parameters. The
 * returned entries are appended to one flat list in provider order. A provider that fails is
 * logged and skipped, so the list can be partial or empty.
 */
package app.search2;

import injection.ParametersHolder;

import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;

import app.search.SearchProvider;

import app.utils.CallResult;

import resolution.ComponentResolver;

import com.allevan.lorroren.search.logic.SearchEntry;
import com.allevan.lorroren.search.logic.SearchProviderInfo;
import com.allevan.lorroren.search.logic.SearchProviderKey;

import logging.Logger2;

import fj.Intrinsics;
import fj.Reflection;

import geomap.CoroutineUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

public final class SearchViewModel extends ViewModel {
    private static final Companion Companion = new Companion();
    public final MutableStateFlow queryState;
    public final ArrayList<SearchEntry> results;

    public SearchViewModel(List<SearchProviderInfo> providers) {
        List providerEntries;
        Intrinsics.checkNotNullParameter(providers, "providers");
        Iterable<SearchProviderInfo> iterable = providers;
        ArrayList entries = new ArrayList();
        // Resolution, unwrapping and the search call all sit inside the try, so a missing binding,
        // a failed result or a throwing search all reach the same catch.
        for (SearchProviderInfo searchProviderInfo : iterable) {
            try {
                ComponentResolver componentResolver = CoroutineUtils.getComponentResolver();
                Object[] args = new Object[0];
                SearchProviderKey providerKey = searchProviderInfo.getKey();
                providerEntries = ((SearchProvider) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(SearchProvider.class), providerKey, new ParametersHolder(Arrays.copyOf(args, args.length))))).search(searchProviderInfo.getEncodedParams());
            } catch (Throwable error) {
                // A failing provider contributes no entries
                Logger2.logError(CoroutineUtils.getComponentResolver().getLogger(), "Error while resolving provider and entries", error, new Object[0], 2);
                providerEntries = EmptyList.INSTANCE;
            }
            CollectionsKt.addAll(entries, (Iterable) providerEntries);
        }
        // With no providers the loop never runs, results stays an empty list, and queryState still
        // starts as the empty string.
        this.results = entries;
        this.queryState = StateFlowKt.MutableStateFlow("");
    }

    /** The factory of this view model: SearchModule's binding, handed [providers] as its first parameter. */
    public static androidx.lifecycle.ViewModelProvider.Factory factory(List<SearchProviderInfo> providers) {
        return new ui.ViewModelFactory(providers);
    }

    public static final class Companion {
    }
}
