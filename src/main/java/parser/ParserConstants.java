package parser;

public final class ParserConstants {
    public static final ThenReturn EMPTY;

    static {
        EndOfInput endOfInput = EndOfInput.EOF;
        // Matches only at end of input and yields an empty string.
        EMPTY = new ThenReturn("", endOfInput);
    }

    /** Same as EMPTY: end of input, yielding the empty string. */
    public static final ThenReturn endOfInput = EMPTY;
}
