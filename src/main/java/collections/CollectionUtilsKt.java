package collections;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt, whose addAll(receiver, elements) the files call with the receiver last. */
public final class CollectionUtilsKt {
    private CollectionUtilsKt() {
    }

    public static <T> boolean addAll(Iterable<? extends T> elements, Collection<? super T> receiver) {
        return CollectionsKt.addAll(receiver, elements);
    }
}
