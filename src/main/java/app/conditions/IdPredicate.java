/*
 * Leaf predicate that names one condition by identifier and resolves it in the caller's map in
 * either evaluation mode. Equality and hash depend only on the id, so two parses of "x" compare
 * equal.
 */
package app.conditions;

import kotlin.jvm.functions.Function0;
import fj.Intrinsics;
import java.util.LinkedHashMap;
import kotlinx.coroutines.flow.Flow;

public final class IdPredicate implements Predicate {
    public final String id;

    @Override
    public final String toString() {
        return "Id(id=" + this.id + ')';
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdPredicate)) {
            return false;
        }
        return Intrinsics.a(this.id, ((IdPredicate) other).id);
    }

    public IdPredicate(String id2) {
        Intrinsics.e(id2, "id");
        this.id = id2;
    }

    @Override
    public final boolean evaluate(LinkedHashMap<String, Function0<Boolean>> conditionsMap) {
        String id2 = this.id;
        // Lookup is exact and case-sensitive on the parsed text; a missing key, or a key mapped to
        // null, throws instead of returning false.
        Function0<Boolean> condition = conditionsMap.get(id2);
        if (condition != null) {
            // The supplier is invoked on each evaluate call, so the condition's current value is
            // read every time.
            return ((Boolean) condition.invoke()).booleanValue();
        }
        throw new IllegalStateException(("Couldn't find id " + id2 + " in conditions map").toString());
    }

    @Override
    public final Flow evaluateFlow(LinkedHashMap<String, Flow> conditionsMap) {
        String id2 = this.id;
        Flow flow = conditionsMap.get(id2);
        if (flow != null) {
            // The caller's flow is returned as is, so this id streams whatever that flow emits.
            return flow;
        }
        throw new IllegalStateException(("Couldn't find id " + id2 + " in conditions map").toString());
    }
}
