/*
 * Negates one inner predicate in both evaluation modes, wrapping the inner flow in a NotFlow for
 * streaming. Equality and hash follow the wrapped predicate, so two Not(Id(x)) compare equal.
 */
package app.conditions;

import kotlin.jvm.functions.Function0;
import fj.Intrinsics;
import java.util.LinkedHashMap;
import kotlinx.coroutines.flow.Flow;

public final class NotPredicate implements Predicate {
    public final Predicate predicate;

    @Override
    public final String toString() {
        return "Not(predicate=" + this.predicate + ')';
    }

    @Override
    public final int hashCode() {
        return this.predicate.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotPredicate)) {
            return false;
        }
        return Intrinsics.a(this.predicate, ((NotPredicate) other).predicate);
    }

    public NotPredicate(Predicate predicate2) {
        Intrinsics.e(predicate2, "predicate");
        this.predicate = predicate2;
    }

    @Override
    public final boolean evaluate(LinkedHashMap<String, Function0<Boolean>> conditionsMap) {
        // Errors from the inner predicate, such as a missing id, propagate unchanged.
        return !this.predicate.evaluate(conditionsMap);
    }

    @Override
    public final Flow evaluateFlow(LinkedHashMap<String, Flow> conditionsMap) {
        // The inner evaluateFlow runs right away, so a lookup error surfaces here rather than
        // during collection.
        return new NotFlow(this.predicate.evaluateFlow(conditionsMap));
    }
}
