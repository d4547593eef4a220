/*
 * Static forwards to Kotlin's collection functions, for list lookups, sorting, copying,
 * concatenation, zipping and joining. Some methods take their receiver as the last argument, so
 * the argument order must be read from each signature.
 */
package ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Stands for kotlin.collections.CollectionsKt under its R8 member names (some with the receiver last). */
public final class u {
    private u() {
    }

    /** firstOrNull(list) */
    public static <T> T n0(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** firstOrNull(iterable) */
    public static <T> T m0(Iterable<? extends T> iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    /** getOrNull(list, index) */
    public static <T> T o0(int index, List<? extends T> list) {
        // The index comes first and the list second; an index outside the list gives null rather
        // than throwing, e.g. index 3 on a three-element list.
        return CollectionsKt.getOrNull(list, index);
    }

    /** sortedWith(iterable, comparator) */
    public static <T> List<T> F0(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** toMutableList(collection) */
    public static <T> ArrayList<T> J0(Collection<? extends T> collection) {
        // The cast holds only while toMutableList yields an ArrayList; otherwise it throws
        // ClassCastException.
        return (ArrayList<T>) CollectionsKt.toMutableList(collection);
    }

    /** toList(iterable) */
    public static <T> List<T> E0(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** toList(iterable) */
    public static <T> List<T> I0(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** receiver.plus(elements) */
    public static <T> ArrayList<T> y0(Iterable<? extends T> elements, Collection<? extends T> receiver) {
        // The receiver is the second argument, so the result lists receiver's elements first and
        // then elements, e.g. receiver [1, 2] and elements [3] give [1, 2, 3].
        return (ArrayList<T>) CollectionsKt.plus(receiver, elements);
    }

    /** zip(iterable, other) */
    public static <T, R> ArrayList<Pair<T, R>> O0(Iterable<T> iterable, Iterable<R> other) {
        // The result is as long as the shorter input, e.g. three and two elements give two pairs.
        return (ArrayList<Pair<T, R>>) CollectionsKt.zip(iterable, other);
    }

    /** joinToString(iterable, separator, prefix, postfix); null prefix, postfix and transform take the defaults */
    public static <T> String r0(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int defaults) {
        // A limit of -1 turns off truncation, so the "..." marker is never added; a null prefix or
        // postfix becomes empty, so ["a", "b"] joined with ", " gives "a, b".
        return CollectionsKt.joinToString(iterable, separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform);
    }
}
