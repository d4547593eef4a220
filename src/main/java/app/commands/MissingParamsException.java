/*
 * Single shared exception thrown when a ParameterizedCommandHandler receives null params.
 */
package app.commands;

public final class MissingParamsException extends IllegalArgumentException {
    public static final MissingParamsException instance = new MissingParamsException();

    public MissingParamsException() {
        super("ParameterizedCommand was missing actual Params");
    }
}
