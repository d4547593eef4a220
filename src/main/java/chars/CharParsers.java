package chars;

import kotlin.jvm.functions.Function1;
import parser.CharEquals;
import parser.Satisfy;

/**
 * Single-character parsers of the parser library: each consumes one input element and yields it.
 */
public final class CharParsers {

    private CharParsers() {
    }

    /** One element that the predicate accepts. */
    public static Satisfy satisfy(Function1 predicate) {
        return new Satisfy(predicate);
    }

    /** Same as {@link #satisfy}, the name the condition grammar uses. */
    public static Satisfy matching(Function1 predicate) {
        return satisfy(predicate);
    }

    /** Exactly the character c. */
    public static Satisfy character(char c) {
        return new Satisfy(new CharEquals(c));
    }

    /** Same as {@link #character}, the name the JSON-path grammar uses. */
    public static Satisfy ch(char c) {
        return character(c);
    }

    /** Same as {@link #character}, the name the JSON grammar uses. */
    public static Satisfy charOf(char c) {
        return character(c);
    }
}
