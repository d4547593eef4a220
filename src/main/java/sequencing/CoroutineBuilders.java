package sequencing;

import kotlin.jvm.functions.Function1;
import parser.KeepLeft;
import parser.KeepRight;
import parser.Try;

/**
 * Sequencing of two parsers of the parser library, keeping one result.
 */
public final class CoroutineBuilders {

    private CoroutineBuilders() {
    }

    /** first then second; yields first's result. */
    public static KeepLeft keepLeft(Function1 first, Function1 second) {
        return new KeepLeft(first, second);
    }

    /** first then second; yields second's result. */
    public static KeepRight keepRight(Function1 first, Function1 second) {
        return new KeepRight(first, second);
    }

    /** {@link #keepLeft} as a transaction: a failure of either part rewinds to the start. */
    public static Try keepLeftStrict(Function1 first, Function1 second) {
        return new Try(keepLeft(first, second));
    }

    /** A parser followed by trailing input such as whitespace; yields the parser's result. */
    public static KeepLeft token(Function1 parser, Function1 trailing) {
        return keepLeft(parser, trailing);
    }

    /** Same as {@link #keepRight}: skips first's result. */
    public static KeepRight skipLeft(Function1 first, Function1 second) {
        return keepRight(first, second);
    }

    /** Same as {@link #keepLeft}: skips second's result. */
    public static KeepLeft skipRight(Function1 first, Function1 second) {
        return keepLeft(first, second);
    }

    /** Same as {@link #keepLeftStrict}. */
    public static Try followedBy(Function1 first, Function1 second) {
        return keepLeftStrict(first, second);
    }

    /** delimiter, parser, delimiter; yields the parser's result. */
    public static KeepLeft surroundedBy(Function1 parser, Function1 delimiter) {
        return keepLeft(keepRight(delimiter, parser), delimiter);
    }
}
