/*
 * Errors raised while preparing a feature from its JSON parameters. Each subtype builds its
 * message once into a field and returns it from getMessage; the two that take a JsonElement append
 * its string form. They extend Throwable directly, so they are checked, and a catch of Exception
 * does not catch them.
 */
package navigation.feature;

import kotlinx.serialization.json.JsonElement;

public abstract class FeatureInitializerException extends Throwable {

    public static final class MissingParametersException extends FeatureInitializerException {

        /**
         * Fixed text with no JSON, since AbstractFeatureInitializer throws this variant when the
         * parameters are null.
         */
        public final String value = "[FeatureInitializerException] Couldn't retrieve Layout, parameters were required but not provided.";

        @Override
        public final String getMessage() {
            return value;
        }
    }

    public static final class ParameterDecodeException extends FeatureInitializerException {

        public final String value;

        public ParameterDecodeException(JsonElement featureParams) {
            this.value = "[FeatureInitializerException] Couldn't decode parameters " + featureParams;
        }

        @Override
        public final String getMessage() {
            return value;
        }
    }

    public static final class UnsupportedParametersException extends FeatureInitializerException {

        public final String value;

        /**
         * AbstractFeatureInitializer never throws this itself; buildFragment declares it, for
         * parameters that decode but do not meet the layout's requirements.
         */
        public UnsupportedParametersException(JsonElement featureParams) {
            this.value = "[FeatureInitializerException] Provided parameters doesn't meet the requirements to show this layout : " + featureParams;
        }

        @Override
        public final String getMessage() {
            return value;
        }
    }
}
