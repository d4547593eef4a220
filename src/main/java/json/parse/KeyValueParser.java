/*
 * Parses one object member inside a transaction: a quoted key read by JsonParser.quotation, then
 * ':' with whitespace around it, then any JSON value through JsonParser.value. The result is a
 * Pair of the unescaped key and the element. PairParser runs it through ParserState.transact.
 */
package json.parse;

import chars.CharParsers;
import parser.ParserState;
import sequencing.CoroutineBuilders;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonElement;

public final class KeyValueParser extends Lambda implements Function1
{
    public static final KeyValueParser INSTANCE = new KeyValueParser();

    public KeyValueParser()
    {
        super(1);
    }

    @Override
    public final Object invoke(Object object)
    {
        ParserState parserState = (ParserState) object;
        Intrinsics.checkNotNullParameter(parserState, "$this$transact");
        String string = JsonParser.quotation(parserState);
        parserState.run(CoroutineBuilders.surroundedBy(CharParsers.charOf(':'),
                JsonParser.whitespace));
        JsonElement jsonElement = (JsonElement) parserState.run(JsonParser.value);
        return new Pair<>(string, jsonElement);
    }
}
