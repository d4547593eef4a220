/*
 * Base class for conditions that take one of two evaluation paths, chosen by a kind fixed at
 * construction. Kind 0 requires a non-null JSON element, turns it into a typed value with parse on
 * every call, and hands that value to matchesParsed or flowParsed. Any other kind ignores the
 * element and calls matchesUnparsed or observeUnparsed. Subclasses override only the hooks of
 * their own path, because the base versions of all five hooks throw UnsupportedOperationException.
 * SerializationException and ClassCastException raised on the parsed path are rethrown as
 * ConditionParseException, keeping the original message when one exists.
 */
package conditions;

import errors.ConditionErrors;
import errors.ConditionParseException;

import kotlinx.serialization.SerializationException;

import kotlinx.coroutines.flow.Flow;

import kotlinx.serialization.json.JsonElement;

import serialization.codec.Codec;

public abstract class ParsedCondition<T> implements Condition {
    // Kind 0 parses the element; any other kind ignores it
    public final int kind;

    public ParsedCondition(int kind) {
        this.kind = kind;
    }

    /**
     * With no argument the kind is 0, so the condition uses the parsed path.
     */
    public ParsedCondition() {
        this(0);
    }

    // Only a condition made with a nonzero kind takes the unparsed path; it overrides both of these.
    public boolean matchesUnparsed () {
        throw new UnsupportedOperationException(getClass().getName() + " (kind " + kind + ") has no unparsed check");
    }

    public Flow<Boolean> observeUnparsed () {
        throw new UnsupportedOperationException(getClass().getName() + " (kind " + kind + ") has no unparsed check");
    }

    // Only a condition made with kind 0 takes the parsed path; it overrides these three.
    public boolean matchesParsed (T parsed) {
        throw new UnsupportedOperationException(getClass().getName() + " (kind " + kind + ") has no parsed check");
    }
    public Flow<Boolean> flowParsed (T parsed) {
        throw new UnsupportedOperationException(getClass().getName() + " (kind " + kind + ") has no parsed check");
    }
    public T parse (JsonElement element) {
        throw new UnsupportedOperationException(getClass().getName() + " (kind " + kind + ") takes no parameters");
    }

    @Override
    public final Flow<Boolean> observe (JsonElement element) {
        switch (kind) {
            case 0:
                // A null element is rejected before parse runs, and the exception thrown is a
                // shared instance, not a newly created one.
                if (element == null) {
                    throw ConditionErrors.NULL_ELEMENT;
                }
                try {
                    // Both parse and flowParsed run inside the try, so a SerializationException or
                    // ClassCastException from either of them is translated, not only one raised by
                    // parse.
                    T parsed = parse(element);
                    return flowParsed(parsed);
                } catch (SerializationException serEx) {
                    var message = serEx.getMessage();
                    // When the exception has no message, a generic message naming the element is
                    // built instead.
                    throw new ConditionParseException(
                            (message != null) ? message : ("While parsing " + element + " something went wrong"), 0
                    );
                } catch (ClassCastException castEx) {
                    var message = castEx.getMessage();
                    throw new ConditionParseException(
                            (message != null) ? message : ("While parsing " + element + " and then casting it, something went wrong"), 0
                    );
                }
            default:
                // For example, a condition built with kind 1 returns observeUnparsed() even for a
                // null element, because no check is done on this path.
                return observeUnparsed();
        }
    }

    @Override
    public final boolean matches (JsonElement element) {
        // Mirrors observe, with the same null check and exception translation, but ends in
        // matchesParsed or matchesUnparsed.
        switch (kind) {
            case 0:
                if (element == null) {
                    throw ConditionErrors.NULL_ELEMENT;
                }
                try {
                    T parsed = parse(element);
                    return matchesParsed(parsed);
                } catch (SerializationException serEx) {
                    var message = serEx.getMessage();
                    throw new ConditionParseException(
                            (message != null) ? message : ("While parsing " + element + " something went wrong"), 0
                    );
                } catch (ClassCastException castEx) {
                    var message = castEx.getMessage();
                    throw new ConditionParseException(
                            (message != null) ? message : ("While parsing " + element + " and then casting it, something went wrong"), 0
                    );
                }
            default:
                return matchesUnparsed();
        }
    }
}
