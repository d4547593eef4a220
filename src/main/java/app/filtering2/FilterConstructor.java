/*
 * Kotlin function reference to the FilteringPredicate.Filter constructor that takes one String.
 * Invoking it with a non-null string builds a new Filter from that string, and a null argument
 * fails the parameter check.
 */
package app.filtering2;

import com.allevan.lorroren.filtering.FilteringPredicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class FilterConstructor extends FunctionReferenceImpl implements Function1 {
    public static final FilterConstructor INSTANCE = new FilterConstructor();

    public FilterConstructor() {
        // The arguments record arity 1, the owner class, and the constructor's JVM name and
        // signature that this reference describes.
        super(1, FilteringPredicate.Filter.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        String value = (String) p0;
        Intrinsics.checkNotNullParameter(value, "p0");
        return new FilteringPredicate.Filter(value);
    }
}
