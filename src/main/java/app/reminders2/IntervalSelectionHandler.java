/*
 * Function reference bound to a RemindersFragment that reacts to a chosen reminder interval in
 * minutes. invoke unboxes the Number argument to an int. It then launches an IntervalSelectedTask
 * carrying that value and the fragment.
 */
package app.reminders2;

import app.utils.ProjectSwitchingMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import coroutines.CoroutineBuilders;

public final class IntervalSelectionHandler extends kotlin.jvm.internal.FunctionReference implements Function1 {
    public IntervalSelectionHandler(Object receiver) {
        super(1, receiver);
    }

    @Override 
    public final Object invoke(Object p1) {
        // A non-Number argument throws ClassCastException. A Long or Double argument is narrowed
        // by intValue.
        int intValue = ((Number) p1).intValue();
        RemindersFragment ownerFragment = (RemindersFragment) this.receiver;
        KProperty<Object>[] d2 = RemindersFragment.$$delegatedProperties;
        // The selection is handled in a coroutine in the scope of ownerFragment.getViewLifecycleOwner(). invoke
        // returns at once.
        CoroutineBuilders.launch(ProjectSwitchingMapper.lifecycleScope(ownerFragment.getViewLifecycleOwner()), null, 0, new IntervalSelectedTask(intValue, ownerFragment, null), 3);
        return Unit.INSTANCE;
    }
}
