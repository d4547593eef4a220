package ui;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Stands for kotlin.collections.EmptyMap, whose INSTANCE the files call r. */
public final class x {
    @SuppressWarnings("rawtypes")
    public static final Map r = MapsKt.emptyMap();

    private x() {
    }
}
