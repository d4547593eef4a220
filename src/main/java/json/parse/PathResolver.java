/*
 * Function1 over JsonPathParser.parsePath, used by LogicReference for each operand path. Each call
 * tries a negated path and then a root path on the given ParserState.
 */
package json.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import parser.ParserState;

public final class PathResolver extends FunctionReferenceImpl implements Function1 {
    public PathResolver(JsonPathParser jsonPathParser) {
        super(1, jsonPathParser, JsonPathParser.class, "path", "path(Lcom/allevan/parsimonious/Context;)Lcom/allevan/core/json/JsonQuery;", 0);
    }

    @Override
    public final Object invoke(Object p0) {

        return JsonPathParser.parsePath((JsonPathParser)receiver, (ParserState)p0);
    }
}
