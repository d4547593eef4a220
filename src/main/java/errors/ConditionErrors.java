package errors;

/**
 * The errors a condition raises before it reads its parameters.
 */
public final class ConditionErrors {
    /** A condition that parses its parameters was given none (ConditionInfo.params left out). */
    public static final ConditionParseException NULL_ELEMENT = new ConditionParseException("Condition parameters are missing", 0);

    private ConditionErrors() {
    }
}
