package parser;

public final class ParseException extends Exception {
    // Flag bit 2 means no message was given.
    public ParseException(String message, int i) {
        super((i & 2) != 0 ? null : message);
    }

    /**
     * Always keeps the message, unlike the flagged form with bit 2 set.
     */
    public ParseException(String message) {
        super(message);
    }
}
