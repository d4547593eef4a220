/*
 * Parser that accepts one input element when predicate holds for it. It takes the value u.o0 gives
 * for the current index and input, and on a match advances the index by one and returns that
 * value.
 */
package parser;

import java.util.List;

import kotlin.jvm.functions.Function1;
import fj.Intrinsics;
import ui.u;

public final class Satisfy extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1<Object, Boolean> predicate;

    public Satisfy(Function1<Object, Boolean> predicate) {
        super(1);
        this.predicate = predicate;
    }

    @Override
    public final Object invoke(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$null");
        List input = state.input;
        p1 = u.o0(state.index, input);
        // A null value is reported as "EOF"; flag 4 leaves bit 2 clear, so the message is kept.
        if (p1 == null) {
            throw sneakyThrow(new ParseException("EOF", 4));
        } else if (!((Boolean) predicate.invoke(p1)).booleanValue()) {
            // Flag 6 has bit 2 set, so this rejection carries no message, and the index is left
            // unchanged.
            throw sneakyThrow(new ParseException(null, 6));
        } else {
            ++state.index;
            return p1;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
