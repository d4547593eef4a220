/*
 * Repetition parser that applies one parser as many times as allowed and returns the results in
 * order as an ArrayList. It first requires min successes and throws ParseException with a count
 * message if any of them fails. It then keeps going greedily until it has max results or hits the
 * first failure. Rewinding after a failed required run is left to RepeatList, which calls this
 * inside transact.
 */
package parser;

import androidx.appcompat.widget.t0_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import fj.Intrinsics;

public final class Repeat extends kotlin.jvm.internal.Lambda implements Function1 {
    public final int min;
    public final int max;
    public final Function1<ParserState<Object>, Object> parser;

    public Repeat(int min, int max, Function1 parser) {
        super(1);
        this.min = min;
        this.parser = parser;
        this.max = max;
    }

    @Override
    public final Object invoke(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$transact");
        ArrayList result = new ArrayList();

        while (result.size() < min) {
            try {
                // Parsers throw ParseException without declaring it; this lets the catch below compile.
                if (false) {
                    throw (ParseException) null;
                }
                result.add(parser.invoke(state));
            } catch (ParseException throwable) {
                // The message depends on the bounds: an exact count when min equals max, an
                // open-ended one when max is Integer.MAX_VALUE, and otherwise a range.
                if (min == max) {
                    throw sneakyThrow(new ParseException(t0_2.b("Expected ", max, " but got ").append(result.size()).append('.').toString()));
                }

                if (max == Integer.MAX_VALUE) {
                    throw sneakyThrow(new ParseException(t0_2.b("Expected at least ", min, ", but got ").append(result.size()).append('.').toString()));
                }

                // Example: min 1, max 3 and no match gives "Expected at least 1 and at most 3, but
                // got 0".
                throw sneakyThrow(new ParseException("Expected at least " + min + " and at most " + max + ", but got " + result.size()));
            }
        }

        // A failure here only ends the loop, so with min 0, max 3 and two matches the result holds
        // two elements.
        while (result.size() < max) {
            try {
                if (false) {
                    throw (ParseException) null;
                }
                result.add(parser.invoke(state));
            } catch (ParseException throwable) {
                break;
            }
        }

        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
