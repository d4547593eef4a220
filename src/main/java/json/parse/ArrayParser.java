/*
 * Parses a JSON array inside a ParserState transaction. It reads '[' and whitespace, then values
 * separated by commas with whitespace around them, then whitespace and ']', and wraps the
 * resulting list in a JsonArray. JsonParser's array alternative invokes it through transact, and
 * nested arrays and objects recurse through JsonParser.value, which can reach this parser again.
 */
package json.parse;

import chars.CharParsers;
import parser.Parsers;
import net.lorralin.Sequences;
import parser.ParserState;

import sequencing.CoroutineBuilders;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonArray;

public final class ArrayParser extends Lambda implements Function1
{
    public static final ArrayParser INSTANCE = new ArrayParser();

    public ArrayParser()
    {
        super(1);
    }

    @Override
    public final Object invoke(Object object)
    {
        ParserState parserState = (ParserState) object;
        Intrinsics.checkNotNullParameter(parserState, "$this$transact");
        Function1 openBracket = CharParsers.charOf('[');
        Function1 whitespace = JsonParser.whitespace;
        parserState.run(Sequences.concat(openBracket, whitespace));
        List values = (List) Parsers.sepBy(JsonParser.value,
                CoroutineBuilders.surroundedBy(CharParsers.charOf(','), whitespace)).invoke(parserState);
        parserState.run(Sequences.concat(whitespace, CharParsers.charOf(']')));
        return new JsonArray(values);
    }

}
