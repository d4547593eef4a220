package ui;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt, whose addAll(receiver, elements) the files call a0(elements, receiver). */
public final class q_2 {
    private q_2() {
    }

    public static <T> boolean a0(Iterable<? extends T> elements, Collection<? super T> receiver) {
        return CollectionsKt.addAll(receiver, elements);
    }
}
