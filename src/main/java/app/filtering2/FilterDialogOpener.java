/*
 * Zero-argument callback that opens the filter selection dialog for one filter. When invoked, it
 * first needs the fragment to have a context. It then builds a FilterSelector, binds it to the
 * event source's selector state flow and to a one-element list holding this filter id, and shows
 * it. Without a context nothing is built, and Unit is still returned.
 */
package app.filtering2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.filter.FilterSelectorData;

import filterselector.ui.FilterSelector;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.StateFlow;

public final class FilterDialogOpener extends Lambda implements Function0 {
    public final Fragment fragment;
    public final FilteringEvents source;
    public final String filterId;

    public FilterDialogOpener(Fragment fragment, FilteringEvents source, String filterId) {
        super(0);
        this.fragment = fragment;
        this.source = source;
        this.filterId = filterId;
    }

    @Override
    public final Object invoke() {
        Context context = fragment.getContext();
        // getContext is null while the fragment is detached from its host, so the tap is then
        // ignored.
        if (context != null) {
            FilterSelector dialog = new FilterSelector(context);
            StateFlow<FilterSelectorData> selectorFlow = source.getSelectorFlow();
            List initialFilters = CollectionsKt.listOf(this.filterId);
            Intrinsics.checkNotNullParameter(selectorFlow, "selectorDataState");
            dialog.selectorFlow = selectorFlow;
            dialog.ids = initialFilters;
            dialog.show();
        }
        return Unit.INSTANCE;
    }
}
