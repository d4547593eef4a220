package codec.text;

import kotlin.jvm.functions.Function1;
import parser.OrElse;

/**
 * Ordered choice of the parser library. The second parser runs from where the first one failed,
 * so a first parser that may consume input before failing should be a transaction.
 */
public final class Alternatives {

    private Alternatives() {
    }

    public static OrElse or(Function1 first, Function1 second) {
        return new OrElse(first, second);
    }

    /** Same as {@link #or}, the name the JSON grammar uses. */
    public static OrElse either(Function1 first, Function1 second) {
        return or(first, second);
    }

    /** Same as {@link #or}, the name the URL template grammar uses. */
    public static OrElse anyOf(Function1 first, Function1 second) {
        return or(first, second);
    }
}
