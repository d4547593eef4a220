/*
 * Java-callable forwards to Kotlin's map builders and conversions: a read-only map or a HashMap
 * from pairs, a mutable copy, and a copy with one more pair. Each method only delegates and keeps
 * no state.
 */
package ui;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Stands for kotlin.collections.MapsKt under its R8 member names. */
public final class f0_2 {
    private f0_2() {
    }

    /** mapOf(pairs) */
    @SafeVarargs
    public static <K, V> Map<K, V> n0(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** hashMapOf(pairs) */
    @SafeVarargs
    public static <K, V> HashMap<K, V> m0(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.hashMapOf(pairs);
    }

    /** toMutableMap(map) */
    public static <K, V> LinkedHashMap<K, V> u0(Map<? extends K, ? extends V> map) {
        // The cast holds only while toMutableMap yields a LinkedHashMap; any other map type would
        // throw ClassCastException here.
        return (LinkedHashMap<K, V>) MapsKt.toMutableMap(map);
    }

    /** plus(map, pair) */
    public static <K, V> Map<K, V> p0(Map<? extends K, ? extends V> map, Pair<? extends K, ? extends V> pair) {
        return MapsKt.plus(map, pair);
    }
}
