package ui;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt, whose collectionSizeOrDefault the files call W. */
public final class o_2 {
    private o_2() {
    }

    public static int W(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
