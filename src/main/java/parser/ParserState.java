/*
 * Mutable cursor over an input list, read and advanced by the parsers in the package. Parsers read
 * input at index and move it forward, while savedIndices holds a stack of checkpoints. transact
 * pushes a checkpoint and runs a parser. On success it drops the checkpoint; on ParseException it
 * restores the index and rethrows, so nested transactions unwind in last-in, first-out order.
 * Companion.of builds a state over the characters of a String.
 */
package parser;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Stack;

import am.c_2;
import kotlin.jvm.functions.Function1;
import fj.Intrinsics;
import kotlin.text.StringsKt;

public final class ParserState<E> {
    public static final Companion Companion = new Companion();
    public final List<E> input;
    /**
     * Next position to read; starts at 0 and equals input.size() once all input is consumed.
     */
    public int index;
    public final Stack<Integer> savedIndices;

    public ParserState(List<? extends E> input) {
        this.input = (List<E>) input;
        this.savedIndices = new Stack<>();
    }

    /**
     * No checkpoint is taken, so a failure leaves the index wherever the parser stopped.
     */
    public final <T> T run(Function1<? super ParserState<E>, ? extends T> parser) {
        Intrinsics.e(parser, "parser");

        return parser.invoke(this);
    }

    /**
     * Popping an empty stack throws EmptyStackException, so each call needs an earlier push.
     */
    public final void restoreIndex() {
        Object pop = savedIndices.pop();
        Intrinsics.d(pop, "savedIndices.pop()");
        index = ((Number) pop).intValue();
    }

    public final <T> T transact(Function1<? super ParserState<E>, ? extends T> parser) {
        Intrinsics.e(parser, "parser");

        Stack<Integer> savedIndices = this.savedIndices;
        savedIndices.push(index);

        try {
            // Parsers throw ParseException without declaring it; this lets the catch below compile.
            if (false) {
                throw (ParseException) null;
            }
            T result = parser.invoke(this);
            Intrinsics.e(savedIndices, "<this>");

            if (savedIndices.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            } else {
                // On success the checkpoint is dropped and the index stays where the parser
                // stopped, keeping the input it consumed.
                savedIndices.remove(c_2.y(savedIndices));
            }

            return result;
        } catch (ParseException throwable) {
            // Example: at index 3 a parser reads two elements and then fails; the index goes from
            // 5 back to 3 before the same exception is rethrown.
            restoreIndex();
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public static ParserState of(String string) {
            Intrinsics.e(string, "string");
            return new ParserState<>(StringsKt.toList(string));
        }
    }
}
