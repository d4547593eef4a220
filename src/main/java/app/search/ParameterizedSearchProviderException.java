/*
 * Defines the two checked failures of a parameterized search: parameters that are missing, and
 * parameters that are present but cannot be decoded.
 */
package app.search;

import kotlinx.serialization.json.JsonElement;

/**
 * Extends Throwable directly rather than Exception, so a catch (Exception e) block does not catch
 * it.
 */
public abstract class ParameterizedSearchProviderException extends Throwable {

    public static final class MissingParametersException
        extends ParameterizedSearchProviderException {}

    public static final class ParameterDecodeException
        extends ParameterizedSearchProviderException {

        public final JsonElement element;

        public ParameterDecodeException(final JsonElement element) {
            this.element = element;
        }

        @Override
        public final String getMessage() {
            return "[ParameterizedSearchProviderException] Couldn't decode parameters " + this.element;
        }
    }
}
