/*
 * Parser, shared as EOF, that succeeds with Unit only when the index has reached or passed the end
 * of input and otherwise throws ParseException; it never moves the index.
 */
package parser;

import kotlin.jvm.functions.Function1;
import fj.Intrinsics;
import kotlin.Unit;

public final class EndOfInput extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final EndOfInput EOF = new EndOfInput();

    public EndOfInput() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$null");

        // Example: index 5 on a five-element input returns Unit, while index 4 would throw.
        if (state.index >= state.input.size()) {
            return Unit.INSTANCE;
        } else {
            // Flag 4 leaves bit 2 clear, so the message is kept.
            throw sneakyThrow(new ParseException("Expected EOF.", 4));
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
