package ui;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.EmptyList, whose INSTANCE the files call r. */
public final class w_2 {
    @SuppressWarnings("rawtypes")
    public static final List r = CollectionsKt.emptyList();

    private w_2() {
    }
}
