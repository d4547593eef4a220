/*
 * Lets Java callers reach Kotlin's collection extensions under their stdlib names. Each method
 * calls CollectionsKt directly and fills any omitted arguments with the stdlib defaults.
 */
package collections;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Stands for kotlin.collections.CollectionsKt; members keep the stdlib names. */
public final class DescriptorResolver {
    private DescriptorResolver() {
    }

    /** joinToString(iterable) with the default ", " separator */
    public static String joinToString(Iterable<?> iterable) {
        // These arguments are the stdlib defaults: no prefix or postfix, no limit (-1), "..." as
        // the truncation text and no transform, so each element's string form is joined with ", ".
        return CollectionsKt.joinToString(iterable, ", ", "", "", -1, "...", null);
    }

    /** joinToString(iterable, separator, prefix, postfix, transform); null prefix and postfix take the defaults */
    public static <T> String joinToString(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int defaults) {
        // A null prefix or postfix becomes an empty string. The limit stays at -1, so the
        // truncation text never appears, and the transform is passed through unchanged.
        return CollectionsKt.joinToString(iterable, separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static <T> List<T> distinct(Iterable<? extends T> iterable) {
        return CollectionsKt.distinct(iterable);
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <T> ArrayList<T> toMutableList(Iterable<? extends T> iterable) {
        return (ArrayList<T>) CollectionsKt.toMutableList(iterable);
    }

    public static <T> List<T> minus(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.minus(iterable, element);
    }
}
