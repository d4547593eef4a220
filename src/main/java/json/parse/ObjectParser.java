/*
 * Reads one JSON object from the parser state, step by step in order: the opening brace and
 * whitespace, the pairs that PairParser reads with JsonParser for values, separated by commas with
 * whitespace around them, then whitespace and the closing brace. Only after the closing brace is
 * consumed are the pairs copied into a map and wrapped in a JsonObject.
 */
package json.parse;

import chars.CharParsers;
import parser.Parsers;
import net.lorralin.Sequences;
import parser.ParserState;

import sequencing.CoroutineBuilders;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

/**
 * Parses '{' "key": value (',' "key": value)* '}' inside a transaction; a later duplicate key
 * replaces the earlier value, and entries keep their source order.
 */
public final class ObjectParser extends Lambda implements Function1
{
    /**
     * invoke keeps no fields, so one shared instance serves every parse.
     */
    public static final ObjectParser INSTANCE = new ObjectParser();

    public ObjectParser()
    {
        // Arity 1: the only argument is the parser state.
        super(1);
    }

    @Override
    public final Object invoke(Object object)
    {
        ParserState parserState = (ParserState) object;
        Intrinsics.checkNotNullParameter(parserState, "$this$transact");
        Function1 whitespace = JsonParser.whitespace;
        // Whitespace after the brace is consumed here, so the pair parser starts at a key or at
        // the closing brace.
        parserState.run(Sequences.concat(CharParsers.charOf('{'), whitespace));
        List pairs = (List) Parsers.sepBy(new PairParser(JsonParser.INSTANCE),
                CoroutineBuilders.surroundedBy(CharParsers.charOf(','), whitespace)).invoke(parserState);
        parserState.run(Sequences.concat(whitespace, CharParsers.charOf('}')));
        // put on a repeated key overwrites the value but keeps the key's first position, so
        // {"a":1,"b":2,"a":3} gives a=3 first, then b=2.
        LinkedHashMap<String, JsonElement> entries = new LinkedHashMap<>();
        for (Object item : pairs) {
            Pair pair = (Pair) item;
            entries.put((String) pair.getFirst(), (JsonElement) pair.getSecond());
        }
        return new JsonObject(entries);
    }
}
