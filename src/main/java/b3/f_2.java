package b3;

import keywords.Keywords;
import kotlin.collections.MapsKt;
import parser.Try;

/**
 * Stands for two things under one obfuscated name: kotlin.collections.MapsKt.mapCapacity (F) and
 * the parser library's keyword parser (P).
 */
public final class f_2 {

    private f_2() {
    }

    /** MapsKt.mapCapacity: a HashMap capacity for the expected number of entries. */
    public static int F(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** Keywords.keyword. */
    public static Try P(String word) {
        return Keywords.keyword(word);
    }
}
