/*
 * Shared Function2 that compares two ZonedDateTime values with compareValues and returns a
 * negative, zero or positive Int. A null sorts before any time, and non-null values are ordered by
 * instant first. ComparatorAdapter wraps it.
 */
package app.schedule;

import kotlin.comparisons.ComparisonsKt;

import java.time.ZonedDateTime;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StartTimeComparator extends Lambda implements Function2 {
    public static final StartTimeComparator INSTANCE = new StartTimeComparator();

    public StartTimeComparator() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object zonedDateTime, Object zonedDateTime2) {
        return ComparisonsKt.compareValues((ZonedDateTime) zonedDateTime, (ZonedDateTime) zonedDateTime2);
    }
}
