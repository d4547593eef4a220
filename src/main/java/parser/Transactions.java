package parser;

import kotlin.jvm.functions.Function1;

public final class Transactions {

    private Transactions() {
    }

    /** The parser as a transaction: on failure the input position is rewound (see Try). */
    public static Try of(Function1 parser) {
        return new Try(parser);
    }
}
