/*
 * Failures raised while binding a widget, each subtype computing its message in getMessage from
 * the data it holds. The base extends Throwable directly rather than Exception, so catch
 * (Exception e) blocks do not catch these; handlers must catch WidgetException or Throwable.
 */
package app.widget2;

import serialization.codec.Codec;

import kotlinx.serialization.json.JsonElement;

public abstract class WidgetException extends Throwable {
    /**
     * Holds no data; its message is the same fixed text every time.
     */
    public static final class MissingParamsException extends WidgetException {

        @Override
        public final String getMessage() {
            return "[WidgetException] Couldn't bind widget, parameters were required but not provided.";
        }
    }

    public static final class InvalidJsonException extends WidgetException {
        public final JsonElement json;

        public InvalidJsonException(JsonElement jsonElement) {
            this.json = jsonElement;
        }

        @Override
        public final String getMessage() {
            // A null json is appended as the text "null" by StringBuilder.append(Object).
            StringBuilder stringBuilder = new StringBuilder("[WidgetException] Couldn't bind widget, couldn't find valid parameters in ");
            stringBuilder.append(this.json);
            stringBuilder.append(".");
            return stringBuilder.toString();
        }
    }

    public static final class DecodeException extends WidgetException {
        public final JsonElement json;

        public DecodeException(JsonElement jsonElement) {
            this.json = jsonElement;
        }

        @Override
        public final String getMessage() {
            // Unlike InvalidJsonException, this message has no trailing period.
            StringBuilder stringBuilder = new StringBuilder("[WidgetException] Couldn't decode parameters ");
            stringBuilder.append(this.json);
            return stringBuilder.toString();
        }
    }

    public static final class CastException extends WidgetException {
        public final Codec<?> params;

        public CastException(Codec<?> codec) {
            this.params = codec;
        }

        @Override
        public final String getMessage() {
            StringBuilder stringBuilder = new StringBuilder("[WidgetException] Couldn't cast parameters ");
            // The codec appears through its toString, so the message is only as specific as that
            // method.
            stringBuilder.append(this.params);
            return stringBuilder.toString();
        }
    }
}
