/*
 * Adapts two kinds of captured object to one java.util.function.Predicate, and the variant code
 * chooses how test reads the captured value. Variant 0 calls a captured Kotlin function, and any
 * other value checks a list for a tag's value.
 */
package app.schedule.adapter;

import com.allevan.lorroren.filtering.FilteringPredicate;

import java.util.List;
import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleFilterPredicate implements Predicate {
    // 0: delegates to a captured function; otherwise checks a list for a captured tag
    public final int variant;
    public final Object captured;

    /**
     * The captured object must match the variant: a Function1 for 0 and a FilteringPredicate.Tag
     * otherwise. If it does not, test throws ClassCastException.
     */
    public ScheduleFilterPredicate(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.variant) {
            case 0:
                Function1 function1 = (Function1) this.captured;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return ((Boolean) function1.invoke(obj)).booleanValue();
            default:
                return test$lambda$2((FilteringPredicate.Tag) this.captured, (List) obj);
        }
    }

    private static final boolean test$lambda$2(FilteringPredicate.Tag tag, List list) {
        Intrinsics.checkNotNullParameter(tag, "this$0");
        Intrinsics.checkNotNullParameter(list, "it");
        return list.contains(tag.getValue());
    }
}
