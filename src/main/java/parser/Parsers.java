package parser;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

/**
 * Repetition, literal and list parsers of the parser library, built from the parser classes of
 * this package. A parser is a Function1 from a ParserState to its result that throws
 * ParseException when the input does not match.
 */
public final class Parsers {

    private Parsers() {
    }

    /** The parsed elements as one string: ['a', 'b'] gives "ab". */
    public static String joined(List<?> elements) {
        return CollectionsKt.joinToString(elements, "", "", "", -1, "...", null);
    }

    /** Zero or more elements that the predicate accepts, as one string (possibly empty). */
    public static MapResult zeroOrMore(Function1 predicate) {
        return new MapResult(JoinText.JOINER, new Repeat(0, Integer.MAX_VALUE, new Satisfy(predicate)));
    }

    /** One or more results of parser, joined into one string; fewer than one rewinds and fails. */
    public static MapResult oneOrMore(Function1 parser) {
        return new MapResult(JoinText.JOINER, new RepeatList(1, Integer.MAX_VALUE, parser));
    }

    /** Same as {@link #zeroOrMore}, the name the condition grammar uses. */
    public static MapResult charsWhile(Function1 predicate) {
        return zeroOrMore(predicate);
    }

    /** Same as {@link #zeroOrMore}, the name the JSON grammar uses. */
    public static MapResult whileMatching(Function1 predicate) {
        return zeroOrMore(predicate);
    }

    /** Same as {@link #oneOrMore}, the name the condition grammar uses. */
    public static MapResult many(Function1 parser) {
        return oneOrMore(parser);
    }

    /** The exact text; a partial match rewinds and fails. Yields the text. */
    public static Try literal(String text) {
        Function1 characters = state -> {
            for (int i = 0; i < text.length(); i++) {
                new Satisfy(new CharEquals(text.charAt(i))).invoke(state);
            }
            return text;
        };
        return new Try(characters);
    }

    /**
     * Zero or more results of parser separated by separator, as a list. A separator not followed
     * by a parser result is left unconsumed.
     */
    public static OrElse sepBy(Function1 parser, Function1 separator) {
        RepeatList rest = new RepeatList(0, Integer.MAX_VALUE, new Try(new KeepRight(separator, parser)));
        return new OrElse(new AppendAllAtomic(parser, rest), new Constant(EmptyList.INSTANCE));
    }
}
