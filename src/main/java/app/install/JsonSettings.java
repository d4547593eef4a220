/*
 * Configures the local storage Json: unknown keys are ignored, lenient parsing is on, and maps may
 * use structured, non-primitive keys.
 */
package app.install;

import kotlinx.serialization.json.JsonBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class JsonSettings extends Lambda<Unit> implements Function1<JsonBuilder, Unit> {
    public static final JsonSettings instance = new JsonSettings();

    public JsonSettings() {
        super(1);
    }

    public final Unit invoke(JsonBuilder builder) {
        builder.setIgnoreUnknownKeys(true);
        builder.setLenient(true);
        builder.setAllowStructuredMapKeys(true);
        return Unit.INSTANCE;
    }
}
