package app.install;

import json.JsonConfigBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class JsonSettings extends Lambda<Object> implements Function1<JsonConfigBuilder, Unit> {
    public static final JsonSettings instance = new JsonSettings();

    public JsonSettings() {
        super(1);
    }

    /**
     * Extra fields and loosely formatted JSON in stored values still decode rather than failing.
     */
    public final Unit invoke(JsonConfigBuilder builder) {
        builder.ignoreUnknownKeys = true;
        builder.isLenient = true;
        return Unit.INSTANCE;
    }
}
