package factory;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import parser.Constant;
import parser.KeepLeft;
import parser.OrElse;
import parser.Parsers;
import parser.RepeatList;
import parser.Try;

public final class ParserFactory {

    private ParserFactory() {
    }

    /** The exact text, as {@link Parsers#literal}. */
    public static Try parserOf(String text) {
        return Parsers.literal(text);
    }

    /**
     * The results of parser, each followed by trailing input such as whitespace, as a list: one or
     * more of them, or else the empty list.
     */
    public static OrElse trailing(Function1 parser, Function1 trailing) {
        RepeatList some = new RepeatList(1, Integer.MAX_VALUE, new Try(new KeepLeft(parser, trailing)));
        return new OrElse(some, new Constant(EmptyList.INSTANCE));
    }
}
