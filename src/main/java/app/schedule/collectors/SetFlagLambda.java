/*
 * A one-argument callback that writes the Boolean it receives into the flagState of the fragment's
 * view model through setValue, then returns Unit.
 */
package app.schedule.collectors;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KProperty;

import kotlin.Unit;

public final class SetFlagLambda
extends Lambda
implements Function1 {
    public final ScheduleFragment viewModel;

    public SetFlagLambda(ScheduleFragment fragment) {
        super(1);
        this.viewModel = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Unboxing throws NullPointerException for a null argument, so flagState is only ever set
        // to true or false here.
        boolean savedState = (Boolean) value;
        KProperty<?>[] properties = ScheduleFragment.delegatedProperties;
        this.viewModel.getViewModel().flagState.setValue(savedState);
        return Unit.INSTANCE;
    }
}
