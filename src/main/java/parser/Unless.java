/*
 * Negative lookahead: it checks that excluded does not match at the current position and then runs
 * parser. The excluded test always rewinds, so it consumes no input whether it matches or not.
 */
package parser;

import kotlin.jvm.functions.Function1;
import fj.Intrinsics;

public final class Unless extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1<ParserState<Object>, Object> excluded;
    public final Function1<ParserState<Object>, Object> parser;

    public Unless(Function1 excluded, Function1 parser) {
        super(1);
        this.excluded = excluded;
        this.parser = parser;
    }

    @Override
    public final Object invoke(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$null");
        // The checkpoint is taken by hand rather than through transact because the index must be
        // restored on success as well as on failure.
        state.savedIndices.push(state.index);
        boolean matched;

        try {
            // Parsers throw ParseException without declaring it; this lets the catch below compile.
            if (false) {
                throw (ParseException) null;
            }
            state.run(excluded);
            matched = true;
        } catch (ParseException e) {
            matched = false;
        } finally {
            // Runs on every path, including when excluded throws something other than
            // ParseException.
            state.restoreIndex();
        }

        if (matched) {
            // Flag 6 sets bit 2, so this failure has no message, and parser is never tried.
            throw sneakyThrow(new ParseException(null, 6));
        } else {
            Object result = state.run(parser);
            return result;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
