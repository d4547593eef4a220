package ui;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Stands for kotlin.collections.EmptySet, whose INSTANCE the files call r. */
public final class y_2 {
    @SuppressWarnings("rawtypes")
    public static final Set r = SetsKt.emptySet();

    private y_2() {
    }
}
