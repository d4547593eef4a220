/*
 * Orders JSON elements by applying compareValues to their wrap results; SortQuery uses it, and
 * non-JsonElement arguments fail the casts.
 */
package json.parse;

import java.util.Comparator;

import kotlinx.serialization.json.JsonElement;

/**
 * Orders JSON elements by their comparable values.
 */
public final class ValueComparator<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(JsonElementsKt
                .wrap((JsonElement) first), JsonElementsKt.wrap((JsonElement) second));
    }
}
