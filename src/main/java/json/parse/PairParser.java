/*
 * Parses one key-value pair by running KeyValueParser through ParserState.transact and casting the
 * result to Pair. The JsonParser passed to the constructor is stored only as the receiver for the
 * reference's reflection metadata; invoke never uses it.
 */
package json.parse;

import parser.ParserState;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PairParser extends FunctionReferenceImpl implements Function1
{
    public PairParser(JsonParser jsonParser)
    {
        super(1, (Object) jsonParser, JsonParser.class, "jpair", "jpair(Lcom/allevan/parsimonious/Context;)Lkotlin/Pair;", 0);
    }

    @Override
    public final Object invoke(Object object)
    {
        ParserState parserState = (ParserState) object;
        Intrinsics.checkNotNullParameter(parserState, "");
        return (Pair) parserState.transact(KeyValueParser.INSTANCE);
    }
}
