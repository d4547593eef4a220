/*
 * Function1 that forwards a ParserState to JsonPathParser.parsePath with the stored receiver and
 * returns the parsed JsonQuery, just as PathResolver does.
 */
package json.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import parser.ParserState;

public final class PathResolverRef extends FunctionReferenceImpl implements Function1 {
    public PathResolverRef(JsonPathParser receiver0) {
        super(1, receiver0, JsonPathParser.class, "path", "path(Lcom/allevan/parsimonious/Context;)Lcom/allevan/core/json/JsonQuery;", 0);
    }

    @Override
    public final Object invoke(Object p0) {

        return JsonPathParser.parsePath((JsonPathParser)receiver, (ParserState)p0);
    }
}
