package mapping;

import kotlin.jvm.functions.Function1;
import parser.MapResult;

public final class ParserMaps {

    private ParserMaps() {
    }

    /** Runs the parser and passes its result through mapper. */
    public static MapResult map(Function1 parser, Function1 mapper) {
        return new MapResult(mapper, parser);
    }
}
