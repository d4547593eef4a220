package keywords;

import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;
import parser.Constant;
import parser.KeepLeft;
import parser.KeepRight;
import parser.Parsers;
import parser.Satisfy;
import parser.Try;
import parser.Unless;

/**
 * Keywords of the expression grammars, such as AND, OR, NOT, FILTER and TAG.
 */
public final class Keywords {

    private Keywords() {
    }

    /**
     * The word, after any whitespace, as a whole word: "AND" matches in " AND b" and "AND(" but not
     * in "ANDROID". Yields the word; a failure rewinds.
     */
    public static Try keyword(String word) {
        Function1 wordChar = c -> {
            char ch = (Character) c;
            return Character.isLetterOrDigit(ch) || ch == '_' || ch == '-';
        };
        Function1 whitespace = c -> CharsKt.isWhitespace((Character) c);
        KeepRight text = new KeepRight(Parsers.zeroOrMore(whitespace), Parsers.literal(word));
        Unless wordEnd = new Unless(new Satisfy(wordChar), new Constant(word));
        return new Try(new KeepLeft(text, wordEnd));
    }
}
