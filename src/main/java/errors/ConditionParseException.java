package errors;

/**
 * A condition's parameters could not be read: missing, not decodable into the condition's data, or of
 * the wrong type. code says which (0: the parameters as given could not be used).
 */
public final class ConditionParseException extends IllegalArgumentException {
    public final int code;

    public ConditionParseException(String message, int code) {
        super(message);
        this.code = code;
    }
}
