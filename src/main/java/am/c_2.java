package am;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt under its R8 member names. */
public final class c_2 {
    private c_2() {
    }

    /** listOf(element) */
    public static <T> List<T> F(T element) {
        return CollectionsKt.listOf(element);
    }

    /** lastIndex(list) */
    public static int y(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    /** throwIndexOverflow() */
    public static void T() {
        CollectionsKt.throwIndexOverflow();
    }
}
