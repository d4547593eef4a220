/*
 * Binds one filter key to the state manager. Each UpdateAction it receives is wrapped in a
 * FilterUpdate carrying that key and passed to handleAction, which applies it and republishes the
 * manager's flows.
 */
package app.filtering2;

import app.filtering2.FilteringState.FilterUpdate;
import app.filtering2.FilteringState.FilterUpdate.UpdateAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterModeCallback extends Lambda implements Function1 {
    public final FilterStateManager owner;
    public final String key;

    public FilterModeCallback(FilterStateManager owner, String key) {
        super(1);
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object invoke(Object it) {
        UpdateAction action = (UpdateAction) it;
        // A null action fails here, before any filter state is touched.
        Intrinsics.checkNotNullParameter(action, "it");
        FilterUpdate update = new FilterUpdate(this.key, action);
        this.owner.handleAction(update);
        return Unit.INSTANCE;
    }
}
