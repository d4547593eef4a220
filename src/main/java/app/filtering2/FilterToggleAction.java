/*
 * Zero-argument callback attached to one selector option row. Invoking it wraps the captured
 * CheckBoxOption in a ToggleOptionAction and passes it to the filter's callback, which forwards it
 * to FilterStateManager.handleAction.
 */
package app.filtering2;

import app.filtering2.FilteringState.FilterEntry.CheckBoxEntry.CheckBoxOption;
import app.filtering2.FilteringState.FilterUpdate.UpdateAction;
import app.filtering2.FilteringState.FilterUpdate.UpdateAction.ToggleOptionAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilterToggleAction extends Lambda implements Function0 {
    public final Function1<UpdateAction, Unit> callback;
    /**
     * Holds the CheckBoxOption for this row; handleAction uses it to find the live option by
     * equality.
     */
    public final CheckBoxOption predicate;

    public FilterToggleAction(FilterModeCallback callback, CheckBoxOption predicate) {
        super(0);
        this.callback = callback;
        this.predicate = predicate;
    }

    @Override
    public final Object invoke() {
        ToggleOptionAction toggle = new ToggleOptionAction(this.predicate);
        this.callback.invoke(toggle);
        return Unit.INSTANCE;
    }
}
